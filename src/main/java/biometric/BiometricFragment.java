package biometric;

import com.banking.bankinglibrary.controller.IFSFragmentController;

/**
 * The place of the biometric login on the epoxy login screen, registered under its container id.
 */
public class BiometricFragment extends IFSFragmentController {
}
