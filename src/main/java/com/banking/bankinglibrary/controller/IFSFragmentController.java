package com.banking.bankinglibrary.controller;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments a screen registers under an id.
 */
public abstract class IFSFragmentController extends Fragment {
}
