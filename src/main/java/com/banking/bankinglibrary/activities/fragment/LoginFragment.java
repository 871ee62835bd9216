/*
 * Runs the username and password login screen. doLogin reads the two fields, encrypts the user id
 * with the device's ANDROID_ID, stores both in static fields, migrates the per-user preferences
 * file and requests an auth token. The later callbacks read those same statics: onLoginResult
 * finishes or routes to MFA, handleMessage turns error codes into dialogs or retries, and
 * performLogin and handleMfaResponse choose the next step. onResume and handleIntentFlags restore
 * one saved user id, or offer two through ChooseUserDialog. Temporary credentials arrive through a
 * local broadcast or onNewIntent and are typed into the fields before doLogin runs. The receiver
 * is registered in onActivityCreated and released in onDestroy, and the event bus is registered in
 * onResume and released in onPause.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.banking.AppIdentifiers;
import app.banking.ConfigRegistry;
import common.CredentialStore;
import common.LayoutHelper;
import app.banking.LoginSessionHelper;
import common.PrefsFiles;
import app.banking.PreferenceStore;
import app.banking.SessionTimeoutManager;
import app.banking.ViewEnabler;
import androidx.core.content.ContextCompat;
import dra.DraResult;
import errors.ErrorFormatter;
import org.greenrobot.eventbus.Subscribe;
import app.fingerprint.FingerPrintController;
import app.core.ServiceLocator;
import session.AppSession;
import session.LoginSession;
import security.ComponentRegistry;
import security.SecureSessionStore;
import analytics.AnalyticsTracker;
import ui.Logger;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.ForgotPasswordActivity;
import com.banking.bankinglibrary.activities.IconClickListener;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.MFAAddChannelActivity;
import com.banking.bankinglibrary.activities.MFAConfirmIdActivity;
import com.banking.bankinglibrary.activities.fragment.dialogFragments.ChooseUserDialog;
import com.banking.bankinglibrary.activities.fragment.dialogFragments.ErrorDialog;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.components.EditTextMasking;
import com.banking.bankinglibrary.controller.SessionController;
import com.banking.bankinglibrary.epoxylogin.LoginPageType;
import com.banking.bankinglibrary.events.DialogConfirmationEvent;
import com.banking.bankinglibrary.ibm.trusteer.TasDraException;
import com.banking.bankinglibrary.model.JSON.LocalizationLabel;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.DemoConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.TasConfiguration;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj;
import com.banking.bankinglibrary.utils.Utils;
import com.di.httpsim.Parser;
import com.di.mobilesdk.exceptions.SecurityException;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import java.io.DataInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginFragment extends BaseLoginFragment {

    /**
     * Set by doLogin to the user id encrypted with ANDROID_ID. onLoginResult, handleMessage and
     * handleMfaResponse read it again when they retry or finish. clearCredentials sets it back to
     * null. It is static, so every instance of this fragment shares it.
     */
    public static String encryptedUserId;
    /**
     * Plain-text password copied from the field by doLogin. It stays here until clearCredentials
     * runs or the MFA-required branch of handleMfaResponse sets it to null.
     */
    public static String password;
    /**
     * Written by performLogin from its saveCreds argument. In mode 1028 onLoginResult reads it to
     * decide whether the username and password extras go into the result intent.
     */
    public static boolean saveCredentials;
    /**
     * Set to true only at the end of a doLogin call that sent a token request. onLoginCancelled,
     * onLoginResult and handleMessage set it back to false.
     */
    public static boolean loginInProgress = false;
    public EditTextMasking userIdInput;
    public EditText passwordInput;
    public SwitchMaterial saveUserIdSwitch;
    public Button loginButton, forgotLoginButton;
    public TextInputLayout passwordLayout;
    /**
     * Set to RETAIL in onActivityCreated. The forgot-login listener loads a LoginPageConfiguration
     * only for RETAIL and passes null for any other value.
     */
    public LoginPageType loginPageType;
    /**
     * Built lazily by showChooseUserDialog and set to null in onPause, so the next onResume builds
     * it again from freshly loaded ids.
     */
    public ChooseUserDialog chooseUserDialog;
    /**
     * Set by hideLoginView. While it is true, doLogin returns at once without touching the fields
     * or the network.
     */
    public boolean navigationLocked = false;
    public boolean shouldRefocus = true;
    public ImageButton switchUserButton;
    /**
     * Assigned in onAttach only when the host activity implements LoginFragmentCallbacks.
     * Otherwise it stays null.
     */
    public LoginFragmentCallbacks callbacks;

    /**
     * Attached to loginButton in onActivityCreated.
     */
    public final LoginClickListener loginClickListener = new LoginClickListener(this, 4);

    /**
     * Handles tap on the `Forgot login?` button.
     */
    public final View.OnClickListener forgotPasswordClickListener = new View.OnClickListener() {
        // An empty URL from either branch is ignored by openWebUrl, so nothing opens.
        @Override
        public void onClick(View v) {
            String url;
            if (Utils.isEpoxyLoginEnabled()) {
                LoginPageConfiguration loginPageConfiguration = null;

                // Only the RETAIL page type loads the configuration. Any other type passes null to
                // getForgotLoginUrl.
                if (loginPageType.equals(LoginPageType.RETAIL)) {
                    loginPageConfiguration = ConfigRegistry.get(LoginPageConfiguration.class);
                }

                url = Utils.getForgotLoginUrl(loginPageConfiguration);
            } else {
                url = Utils.getForgotPasswordUrl();
            }

            openWebUrl(url);
        }
    };

    /**
     * Key listener for the password field.
     */
    public final PasswordKeyListener passwordKeyListener = new PasswordKeyListener(this);

    /**
     * Listens for the forgot password broadcast and logs the user in with the received credentials.
     */
    public final BroadcastReceiver forgotPasswordReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Fills the visible fields first because doLogin reads the id and password from the
            // views, not from the extras. onNewIntent runs the same steps for an intent that
            // carries KEY_LOGIN_WITH_TEMP_CREDENTIALS.
            try {
                String user = intent.getStringExtra("KEY_TEMP_USERNAME");
                String password = intent.getStringExtra("KEY_LOGIN_WITH_TEMP_CREDENTIALS");
                userIdInput.setMaskedText(user);
                passwordInput.setText(password);
                doLogin();
            } catch (SecurityException e) {
            }
        }
    };
    /**
     * Used as the password field's end-icon click listener, and set only when the epoxy login
     * configuration is present.
     */
    public final IconClickListener iconClickListener = new IconClickListener(this, 1);

    /**
     * Makes the button usable again and drops the stored id, password and password text. The user
     * id field keeps its text. It returns true.
     */
    @Override
    public final boolean onLoginCancelled() {
        loginButton.setEnabled(true);
        loginInProgress = false;
        clearCredentials();

        return true;
    }

    @Override
    public final void onLoginResult() {
        // The button and the progress flag are reset before the mode switch, so both are reset
        // whatever the outcome. A mode other than 1025 or 1028 does nothing more.
        loginButton.setEnabled(true);
        loginInProgress = false;
        switch (ServiceLocator.getInstance().mode) {
            case 1025:
                try {
                    // Mode 1025 restores the session from the activity intent using the id and
                    // password kept by doLogin. If that fails, an error is shown and the saved
                    // user id is not updated.
                    if (!LoginSessionHelper.restoreSession(getActivityIntent(),
                            encryptedUserId, password)) {
                        showAlertDialog(R.string.AlertMessage_BackendServerError,
                                R.string.AlertTitle_Sorry);
                        return;
                    }

                    String userId = userIdInput.getUnmaskedText();

                    // The saved user id is updated only after restoreSession succeeds. Switching
                    // off saving stores null, which clears it.
                    if (saveUserIdSwitch.isChecked()) {
                        CredentialStore.save(AppSession.savedUserIdPref(), userId);
                    } else {
                        CredentialStore.save(AppSession.savedUserIdPref(), null);
                    }

                    // handleMfaResponse then decides between an MFA screen, completeLogin and a
                    // second call through performLogin.
                    handleMfaResponse();
                } catch (SecurityException e) {
                }
                break;
            case 1028:
                // In mode 1028 the session and consumer tokens from the user configuration reply
                // are stored before the screen finishes.
                UserConfigurationDataContainer reply = (UserConfigurationDataContainer) ServiceLocator.getInstance().getDataContainer(UserConfigurationDataContainer.class.getName());
                ComponentRegistry.get(SecureSessionStore.class).saveTokens(reply.getSessionToken(), reply.getConsumerToken());
                Intent intent = new Intent();
                // saveCredentials comes from the latest performLogin call. When it is true, the id
                // is decrypted back to plain text for the username extra.
                if (saveCredentials) {
                    intent.putExtra("username", CredentialStore.decrypt(encryptedUserId));
                    intent.putExtra("password", password);
                }
                finishLogin(intent);
                break;
        }
    }

    @Override
    public final void refreshRememberState() {
        switch (ServiceLocator.getInstance().mode) {
            case 1028:
            case 1025:
                setSwitchVisible(false);
                break;
            default:
                setSwitchVisible(true);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // The button and the flag are reset before any error handling, the same way onLoginResult
        // does it.
        loginButton.setEnabled(true);
        loginInProgress = false;

        try {
            // The error codes are mapped only for mode 1025 with arg1 2008. arg2 selects the error
            // container. A missing container or error code falls through to the base handler.
            if ((ServiceLocator.getInstance().mode == 1025) && (msg.arg1 == 2008)) {
                ErrorDataContainer errorDataContainer = ServiceLocator.getInstance().getErrorContainer(msg.arg2);

                if (errorDataContainer != null && null != errorDataContainer.getErrorCode()) {
                    String errorCode = errorDataContainer.getErrorCode().trim();

                    // The no-MFA code retries through performLogin with saveCreds set to true.
                    // That call reuses the id and password kept from the last doLogin.
                    if (errorCode.equalsIgnoreCase(Utils.getString(R.string.errorcode_nomfa))) {
                        performLogin(encryptedUserId, password, true);
                        return;
                    } else if (errorCode.equalsIgnoreCase(Utils.getString(R.string.multiple_invalid_login_attempts))) {
                        stopLoading();
                        String userErrorMessageFromCode = getErrorMessageForCode(errorCode);
                        String userErrorMessage = TextUtils.isEmpty(userErrorMessageFromCode)
                                ? getLockedUserMessage() : userErrorMessageFromCode;

                        showErrorDialog(userErrorMessage, 0, Utils.getString(R.string.unlock_login_label));

                        return;
                    } else if (errorCode.equalsIgnoreCase(Utils.getString(R.string.temporary_password_expired_error_code))) {
                        stopLoading();
                        String userErrorMessageFromCode = getErrorMessageForCode(errorCode);
                        String userErrorMessage = TextUtils.isEmpty(userErrorMessageFromCode)
                                ? getTemporaryPasswordMessage(true) : userErrorMessageFromCode;
                        showErrorDialog(userErrorMessage, 1, Utils.getString(R.string.forgot_login_label));

                        return;
                    } else if (errorCode.equalsIgnoreCase(Utils.getString(R.string.temporary_password_expired_legacy_user_error_code))) {
                        stopLoading();

                        String userErrorMessageFromCode = getErrorMessageForCode(errorCode);
                        String userErrorMessage = TextUtils.isEmpty(userErrorMessageFromCode)
                                ? getTemporaryPasswordMessage(false) : userErrorMessageFromCode;

                        showAlertWithText(R.string.AlertTitle_Sorry, R.string.close,
                                userErrorMessage);
                        return;
                    } else if ((errorCode.equalsIgnoreCase("AUTH_10083")
                            || errorCode.equalsIgnoreCase("27069"))
                            && Utils.isTempUserSwitchEnabled() && Utils.isEpoxyLoginEnabled()) {
                        // Switch to the temporarily saved user and retry the login.
                        PreferenceStore.putBoolean(AppSession.saveUserIdPref(), PreferenceStore.getBoolean("ConsumerTempSavedKey"));
                        String unEnc = CredentialStore.load("ConsumerTempUserNameSavedKey");
                        CredentialStore.save(AppSession.savedUserIdPref(false), unEnc);
                        ServiceLocator.getInstance().switchingUser = true;
                        PreferenceStore.putBoolean("BmaCurrentUser", true);
                        doLogin();
                        return;
                    }
                }

                // Mode 1025 errors that match none of the codes above are passed to the base
                // handler.
                super.handleMessage(msg);
            } else if (msg.arg1 == 2016) {
                showAlertDialog(R.string.AlertMessage_ServiceUnavailable, R.string.AlertTitle_Sorry);
            } else if (msg.arg1 == 2017
                    && msg.arg2 == 1022) {
                showAlertDialog(R.string.AlertMessage_MobileAccessRequired, R.string.AlertTitle_MobileAccessRequired);
            } else {
                showAlertDialog(R.string.AlertMessage_ServiceUnavailable, R.string.AlertTitle_Sorry);
            }
        } catch (SecurityException e) {
        }
    }

    @Override
    public final void clearCredentials() {
        password = null;
        encryptedUserId = null;
        passwordInput.setText("");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentFlags(intent, null);
        clearCredentials();
        stopLoading();

        SessionController.activeSessions.clear();

        // Null-checked because loginButton is assigned only in onActivityCreated.
        if (null != loginButton) {
            loginButton.setEnabled(true);
        }

        PreferenceStore.putBoolean("rememberDevice", false);
        if (intent != null && intent.hasExtra("KEY_LOGIN_WITH_TEMP_CREDENTIALS")) {
            try {
                String user = intent.getStringExtra("KEY_TEMP_USERNAME");
                String password = intent.getStringExtra("KEY_LOGIN_WITH_TEMP_CREDENTIALS");
                userIdInput.setMaskedText(user);
                passwordInput.setText(password);
                doLogin();
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * The first saved id comes from savedUserIdPref(false) and the second from
     * savedUserIdPref(true). An existing dialog is reused as it is. The dialog is shown only when
     * hasUsers reports at least one id.
     */
    public final void showChooseUserDialog() {
        if (chooseUserDialog == null) {
            chooseUserDialog = new ChooseUserDialog(
                    CredentialStore.load(AppSession.savedUserIdPref(false)),
                    CredentialStore.load(AppSession.savedUserIdPref(true)),
                    new ChooseUserFirstListener(this),
                    new ChooseUserSecondListener(this));
        }

        if (chooseUserDialog.hasUsers()) {
            chooseUserDialog.show(requireActivity().getSupportFragmentManager(), "ChooseUserBottomSheetDialogFragment");
        }
    }

    /**
     * Locks doLogin, disables views in this fragment and in the activity's parent view except the
     * locations link, and stops fingerprint authentication from starting or continuing.
     */
    public final void hideLoginView() {
        navigationLocked = true;
        ViewEnabler.disableOtherViews(getView(), 1);

        LoginActivity loginActivity = (LoginActivity) getActivity();

        if (loginActivity != null) {
            ViewEnabler.disableOtherViews(loginActivity.loginParentView, 1, R.id.locations_link);
        }

        FingerPrintController.getInstance().setCanStart(false);
        FingerPrintController.cancelAuthentication();
    }

    /**
     * Returns one of four strings chosen by two flags. For example, forgot-login enabled without
     * contact info gives the unlock-only message. Neither flag set gives the generic one.
     */
    public final String getLockedUserMessage() {
        if (Utils.isForgotLoginEnabled()) {
            if (Utils.hasFiContactInfo()) {
                return getResources().getString(R.string.locked_user_alert_message_with_unlock_and_fi_contact_info);
            } else {
                return getResources().getString(R.string.locked_user_alert_message_with_unlock_option_only);
            }
        } else {
            if (Utils.hasFiContactInfo()) {
                return getResources().getString(R.string.locked_user_alert_message_with_fi_contact_info_only);
            } else {
                return getResources().getString(R.string.locked_user_alert_message_generic);
            }
        }
    }

    /**
     * The unlock wording needs both forgot-login enabled and unlockOption true. The legacy path
     * passes false, so it gets only the contact-info or the generic text.
     */
    public final String getTemporaryPasswordMessage(boolean unlockOption) {
        if (Utils.isForgotLoginEnabled() && unlockOption) {
            if (Utils.hasFiContactInfo()) {
                return getResources().getString(R.string.temporary_password_alert_message_with_unlock_and_fi_contact_info);
            } else {
                return getResources().getString(R.string.temporary_password_alert_message_with_unlock_option_only);
            }
        } else {
            if (Utils.hasFiContactInfo()) {
                return getResources().getString(R.string.temporary_password_alert_message_with_fi_contact_info_only);
            } else {
                return getResources().getString(R.string.temporary_password_alert_message_generic);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up after the base class has run. handleIntentFlags and focusEmptyField
        // come near the end because they need userIdInput, saveUserIdSwitch and passwordInput to
        // be assigned.
        super.onActivityCreated(savedInstanceState);

        switchUserButton = (ImageButton) findView(R.id.switch_user);
        loginPageType = LoginPageType.RETAIL;
        LoginPageConfiguration loginPageConfiguration = null;

        // loginPageType was just set to RETAIL, so the configuration is loaded whenever epoxy
        // login is enabled.
        if (Utils.isEpoxyLoginEnabled() && loginPageType.equals(LoginPageType.RETAIL)) {
            loginPageConfiguration = ConfigRegistry.get(LoginPageConfiguration.class);
        }

        View loginLayout = findView(R.id.login_box);
        loginLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

        saveUserIdSwitch = (SwitchMaterial) findView(R.id.login_save_userid_switch);
        // Pads the user id field on the right so its text does not run under the switch, which
        // sits over it.
        saveUserIdSwitch.getViewTreeObserver().addOnGlobalLayoutListener(new SwitchLayoutListener(saveUserIdSwitch));
        saveUserIdSwitch.setChecked(PreferenceStore.getBoolean(AppSession.saveUserIdPref()));

        if (Utils.isEpoxyLoginEnabled() && loginPageConfiguration != null && loginPageConfiguration.isRememberMeEnabled()) {
            saveUserIdSwitch.setVisibility(View.VISIBLE);
            String saveUserIdString = loginPageConfiguration.getRememberMeLinkLabelMap().getStringForLocale(Utils.getLocale());

            if (saveUserIdString != null) {
                // SwitchMaterial is a TextView, so the label text is set on the switch itself.
                TextView saveUserIdSwitchLabel = saveUserIdSwitch;

                // Long labels break at the second space, or at every space when there is no second one.
                if (saveUserIdString.length() >= 10) {
                    int firstSpace = saveUserIdString.indexOf(' ');
                    // Example: "Remember my user ID" has 19 characters, first space at 8 and
                    // second at 11, so it becomes "Remember my\nuser ID". "Remember username" has
                    // no second space, so every space becomes a line break: "Remember\nusername".
                    // A label shorter than 10 characters is left unchanged.
                    int secondSpace = firstSpace != -1 && firstSpace != saveUserIdString.length() - 1
                            ? saveUserIdString.indexOf(' ', firstSpace + 1) : -1;

                    if (secondSpace == -1) {
                        saveUserIdString = saveUserIdString.replace(" ", "\n");
                    } else {
                        saveUserIdString = saveUserIdString.substring(0, secondSpace) + "\n"
                                + saveUserIdString.substring(secondSpace + 1);
                    }
                }

                saveUserIdSwitchLabel.setText(saveUserIdString);
            }
        }

        InputFilter[] filters;

        initialized = true;

        // A restart-group extra drops every active session before the form is set up.
        if (getActivityIntent().hasExtra("keyRestartGroup")) {
            SessionController.activeSessions.clear();
        }

        userIdInput = (EditTextMasking) findView(R.id.Edt_UserId);
        userIdInput.setHint(Utils.getString(R.string.Username));

        passwordInput = (EditText) findView(R.id.Edt_Password);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());

        // The resource must hold a decimal integer. Integer.parseInt throws NumberFormatException
        // on anything else.
        String passwordMaxLength = Utils.getString(R.string.default_password_maxlength);

        if (passwordMaxLength != null) {
            filters = new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(passwordMaxLength))};
            passwordInput.setFilters(filters);
        }

        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
        passwordInput.setOnKeyListener(passwordKeyListener);
        passwordInput.setHint(R.string.Password_hint);

        final TextView saveUserIdTextView = (TextView) findView(R.id.login_save_userid_text);
        if (saveUserIdTextView != null) {
            saveUserIdTextView.setText(Utils.formatString(R.string.save_userid, Utils.getString(R.string.Username)));
            saveUserIdTextView.setContentDescription(saveUserIdTextView.getText());
        }

        loginButton = (Button) findView(R.id.Btn_Login);
        loginButton.setOnClickListener(loginClickListener);

        forgotLoginButton = (Button) findView(R.id.forgot_login_btn);
        passwordLayout = (TextInputLayout) findView(R.id.Edt_Password_layout);

        // With an epoxy configuration, the button, hint and accessibility labels come from its
        // localized maps. The show-password icon appears only when isShowPasswordEnabled is true.
        if (Utils.isEpoxyLoginEnabled() && loginPageConfiguration != null) {
            loginButton.setText(loginPageConfiguration.getLoginButtonLabelsMap().getStringForLocale(Utils.getLocale()));
            passwordLayout.setEndIconContentDescription(R.string.password_show_hide_toggle);
            passwordInput.setHint(loginPageConfiguration.getPasswordLabelsMap().getStringForLocale(Utils.getLocale()));
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordLayout.setEndIconMode(loginPageConfiguration.isShowPasswordEnabled()
                    ? TextInputLayout.END_ICON_CUSTOM : TextInputLayout.END_ICON_NONE);
            passwordLayout.setEndIconDrawable(R.drawable.login_page_show_password_toggle);
            userIdInput.setHint(loginPageConfiguration.getUserNameLabelMap().getStringForLocale(Utils.getLocale()));
            userIdInput.setContentDescription(loginPageConfiguration.getUserNameLabelMap().getStringForLocale(Utils.getLocale()));
            LocalizationLabel forgotPasswordLabel = loginPageConfiguration.getForgotLoginData().getLoginPageLinkLabel();

            // The forgot-login button keeps its layout text unless the configured label is present
            // and not empty.
            if (forgotPasswordLabel != null && !forgotPasswordLabel.isEmpty()) {
                forgotLoginButton.setText(forgotPasswordLabel.getStringForLocale(Utils.getLocale()));
            }

            passwordLayout.setEndIconOnClickListener(iconClickListener);
        }

        // When forgot login is disabled, the button keeps its layout visibility and gets no click
        // listener.
        if (Utils.isForgotLoginEnabled()) {
            forgotLoginButton.setVisibility(View.VISIBLE);
            forgotLoginButton.setOnClickListener(forgotPasswordClickListener);
        }

        // handleIntentFlags may fill the user id field, and focusEmptyField then picks the field
        // to focus from that result, so the order matters.
        handleIntentFlags(getActivityIntent(), savedInstanceState);
        focusEmptyField();

        Intent launcherIntent = getActivityIntent();

        // Checked only on first creation, so a recreated fragment does not show the configuration
        // alert again.
        if (savedInstanceState == null &&
                launcherIntent != null &&
                launcherIntent.hasExtra("KEY_ERROR_ON_UNSECURED_CONFIG")) {
            Message configError = launcherIntent.getParcelableExtra("KEY_ERROR_ON_UNSECURED_CONFIG");

            if (null != configError) {
                switch (configError.arg1) {
                    case 2016:
                        showAlertDialog(R.string.AlertMessage_ServiceUnavailable, R.string.AlertTitle_Sorry);
                        break;
                    case 2008:
                        ErrorDataContainer errorDataContainer = ServiceLocator.getInstance().getErrorContainer(configError.arg2);
                        if (errorDataContainer != null) {
                            // Only USER_ERROR errors are checked. The app-update code leads to
                            // handleUpdateRequired(1005) and the OS-update code to 1006. Any other
                            // code shows nothing.
                            if ("USER_ERROR".equalsIgnoreCase(errorDataContainer.getErrorType())) {
                                String errorCode = errorDataContainer.getErrorCode();
                                if (getResources().getString(R.string.app_update_error_code).equals(errorCode)) {
                                    handleUpdateRequired(1005);
                                } else if (getResources().getString(R.string.os_update_error_code).equals(errorCode)) {
                                    handleUpdateRequired(1006);
                                }
                            }
                        }
                        break;
                    case 2007:
                        showAlertDialog(R.string.AlertMessage_NetworkErrorInternet, R.string.AlertTitle_Sorry);
                        break;
                    default:
                        break;
                }
            }
        }

        if (savedInstanceState == null) {
            // Reset only on first creation. onNewIntent resets it separately.
            PreferenceStore.putBoolean("rememberDevice", false);
        }

        // Registered on the local broadcast manager and released in onDestroy, so temporary
        // credentials can arrive for the whole life of the fragment.
        LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(forgotPasswordReceiver, new IntentFilter("FORGOT_PASSWORD_ACTION"));
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Hosts that do not implement the interface leave callbacks null.
        if (activity instanceof LoginFragmentCallbacks) {
            callbacks = (LoginFragmentCallbacks) activity;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onConfirmationEvent(DialogConfirmationEvent event) {
        switch (event.action) {
            case 0:
            case 1:
                openWebUrl(Utils.getForgotPasswordUrl());
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The epoxy flag picks the layout. switch_user may be absent from a layout, which is why
        // switchUserButton is null-checked elsewhere.
        if (Utils.isEpoxyLoginEnabled()) {
            rootView = wrapInflater(inflater).inflate(R.layout.epoxy_login_fragment_layout, group, false);
        } else {
            rootView = wrapInflater(inflater).inflate(R.layout.login_layout, group, false);
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(forgotPasswordReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The dialog is dismissed and set to null so the next onResume builds it again with
        // current saved ids.
        Utils.getEventBus().unregister(this);

        if (chooseUserDialog != null) {
            chooseUserDialog.dismiss();
            chooseUserDialog = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stores the drawable id under the currentSelectedMenuId key.
        PreferenceStore.putInt(R.drawable.icon_log, "currentSelectedMenuId");

        Utils.getEventBus().register(this);

        // The switching-user flag is restored from preferences only when no id is stored under the
        // savedUserIdPref(false) key. Otherwise it is cleared.
        if (PreferenceStore.contains("BmaCurrentUser")
                && CredentialStore.load(AppSession.savedUserIdPref(false)) == null) {
            ServiceLocator.getInstance().switchingUser = PreferenceStore.getBoolean("BmaCurrentUser");
        } else {
            ServiceLocator.getInstance().switchingUser = false;
        }

        // The choose-user flow runs only when both saveUserIdPref flags are set and a switch-user button
        // exists in this layout. Otherwise the button is hidden and only the single saved id, if
        // enabled, is restored.
        if (!PreferenceStore.getBoolean(AppSession.saveUserIdPref(true))
                || !PreferenceStore.getBoolean(AppSession.saveUserIdPref(false))
                || switchUserButton == null) {
            // For example, with only saveUserIdPref() set, the single saved id is restored and the
            // switch-user button is hidden. With nothing set, the user id field is emptied.
            if (PreferenceStore.getBoolean(AppSession.saveUserIdPref())) {
                restoreSavedUserId();

                if (switchUserButton != null) {
                    switchUserButton.setVisibility(View.GONE);
                }
            } else {
                userIdInput.setUnmaskedText(null);

                if (switchUserButton != null) {
                    switchUserButton.setVisibility(View.GONE);
                }
            }
        } else {
            // When both flags are set, the primary id is restored, the chooser is built and shown,
            // and the switch-user button appears only when the chooser has users.
            restoreSavedUserId();
            showChooseUserDialog();

            if (chooseUserDialog.hasUsers()) {
                switchUserButton.setVisibility(View.VISIBLE);
                switchUserButton.setOnClickListener(new SwitchUserClickListener(this, 3));
            } else {
                switchUserButton.setVisibility(View.GONE);
            }
        }

        // The password is cleared on every resume, and focus is chosen after the user id has been
        // restored.
        passwordInput.setText("");
        focusEmptyField();

        boolean isTRusteerEnabled;

        // Trusteer counts as enabled only when both the resource flag and the TAS configuration
        // say so. Any exception, such as a missing configuration, counts as disabled.
        try {
            TasConfiguration appcfg = ConfigRegistry.get(TasConfiguration.class);
            isTRusteerEnabled = Utils.getBoolean(R.bool.ibm_trusteer_enabled)
                    && appcfg.getEnabled();
        } catch (Exception exception) {
            exception.getMessage();
            Utils.logError();
            isTRusteerEnabled = false;
        }

        if (isTRusteerEnabled) {
            TasConfiguration tasConfiguration = ConfigRegistry.get(TasConfiguration.class);
            tasConfiguration.getTasClientInfoObj();
            initTasSession();
            ArrayList<DraResult> tasDRAResults = new ArrayList<>();

            boolean fail = false;
            boolean showLoginMessage = false;
            int riskThreshold = tasConfiguration.getRiskThreshold();
            try {
                for (DraResult tasDRAResult : tasDRAResults.toArray(new DraResult[0])) {
                    if (riskThreshold < 0) {
                        fail = true;
                    }
                }
            } catch (TasDraException exception) {
                exception.getMethodName();
                exception.getReturnCode();
                showLoginMessage = true;
            }

            // A failed risk check locks the screen and shows the configured message. A
            // TasDraException locks it and shows a backend error instead.
            if (fail) {
                hideLoginView();
                String disabledAppErrorMessage = tasConfiguration.getDisplayErrorMessage().getString();
                showAlertMessage(R.string.AlertTitle_Sorry, disabledAppErrorMessage);
            } else if (showLoginMessage) {
                hideLoginView();
                showAlertDialog(R.string.AlertMessage_BackendServerError, R.string.AlertTitle_Sorry);
            }
        }
    }

    /**
     * A SECONDARY_AUTHENTICATION type with status REQUIRED opens the MFA screens, and ACCEPTED or
     * OK completes the login. Any other status does nothing. Any other MFA type calls performLogin
     * without saving credentials.
     */
    public final void handleMfaResponse() throws SecurityException {
        MFADataContainer mfaDataContainer = (MFADataContainer) ServiceLocator.getInstance().getDataContainer(MFADataContainer.class.getName());
        String mfaType = mfaDataContainer.getMFAType();

        if (mfaType.equalsIgnoreCase("SECONDARY_AUTHENTICATION")) {
            PreferenceStore.putBoolean("rememberDevice", true);
            String status = mfaDataContainer.getMFAStatus();
            if (status.equalsIgnoreCase("SECONDARY_AUTHENTICATION_REQUIRED")) {
                stopLoading();
                List<String> displayPhoneNumberList = mfaDataContainer.getDisplayNumberList();
                // Numbers already on file lead to the confirm-id screen. An empty or null list
                // leads to the add-channel screen.
                if (displayPhoneNumberList != null && !displayPhoneNumberList.isEmpty()) {
                    startScreen(new Intent(context, MFAConfirmIdActivity.class), false, false);
                } else {
                    // No Mfa channel exists
                    // Start Mfa channel screen
                    AnalyticsTracker.setActivity(getActivity());
                    AnalyticsTracker.trackState(IfsAppState.MFA_NO_PHONE);
                    startScreen(new Intent(context, MFAAddChannelActivity.class), false, false);
                }
                setProgressVisible(false);
                passwordInput.setText("");
                // The password is dropped once the MFA screen starts, so a later retry through
                // performLogin would pass null.
                password = null;

                SessionTimeoutManager timeoutManager = sessionTimeoutManager;
                // The MFA timeout is set before the idle counters are zeroed and the timer
                // restarts, so the new timer counts from zero toward the MFA limit.
                timeoutManager.timeoutMs = SessionTimeoutManager.MFA_TIMEOUT_MS;
                timeoutManager.idleElapsed = 0L;
                timeoutManager.lastInteraction = 0L;
                timeoutManager.restartTimer();

                isNavigating = true;
            } else if (status.equalsIgnoreCase("ACCEPTED") || status.equalsIgnoreCase("OK")) {
                completeLogin();
            }
        } else {
            performLogin(encryptedUserId, password, false);
        }
    }

    /**
     * A session that is still valid finishes at once. Otherwise a restored session submits the
     * credentials, and a failed restore shows a backend error. saveCreds is also stored statically
     * for onLoginResult.
     */
    public final void performLogin(String encryptedUserId, String password, boolean saveCreds)
            throws SecurityException {
        saveCredentials = saveCreds;
        getActivityIntent();

        if (LoginSessionHelper.isSessionValid(encryptedUserId, password)) {
            Intent response = new Intent();
            if (saveCreds) {
                // Decrypt the user id before passing it on.
                response.putExtra("username", CredentialStore.decrypt(encryptedUserId));
                response.putExtra("password", password);
            }

            finishLogin(response);
        } else if (LoginSessionHelper.restoreSession(getActivityIntent(), encryptedUserId, password)) {
            ClientCredentialInfoObj clientCredentialInfo;

            clientCredentialInfo = new ClientCredentialInfoObj();

            if (saveCreds) {
                // Decrypt the user id before passing it on.
                clientCredentialInfo.setUserName(CredentialStore.decrypt(encryptedUserId));
                clientCredentialInfo.setPassword(password);
            }

            submitCredentials(clientCredentialInfo, true);
        } else {
            showAlertDialog(R.string.AlertMessage_BackendServerError, R.string.AlertTitle_Sorry);
        }
    }

    public final void openWebUrl(String requestUrl) {
        // A null or empty URL opens nothing. Otherwise the page opens in ForgotPasswordActivity
        // with an offering_id header set to the app type.
        if (!TextUtils.isEmpty(requestUrl)) {
            Activity activity = requireActivity();
            HashMap<String, String> requestHeader = new HashMap<>();

            requestHeader.put("offering_id", AppIdentifiers.getAppType());

            Intent forgotPasswordIntent = new Intent(activity, ForgotPasswordActivity.class);
            forgotPasswordIntent.putExtra("WEBVIEW_REQUEST_URL", requestUrl);
            forgotPasswordIntent.putExtra("KEY_WEBVIEW_REQUEST_HEADER", requestHeader);

            activity.startActivity(forgotPasswordIntent);
        }
    }

    /**
     * Copies the current save flag and saved id into the temp keys that the AUTH_10083 branch of
     * handleMessage reads back. It then clears BmaCurrentUser and logs in. The content view is not
     * clickable while doLogin runs.
     */
    public final void saveTempCredentials() {
        View activityView = getActivityWindow().getDecorView().findViewById(android.R.id.content);

        try {
            if (activityView != null) {
                activityView.setClickable(false);
            }

            ServiceLocator.getInstance().switchingUser = false;
            PreferenceStore.putBoolean("ConsumerTempSavedKey", PreferenceStore.getBoolean(AppSession.saveUserIdPref()));
            CredentialStore.save("ConsumerTempUserNameSavedKey", CredentialStore.load(AppSession.savedUserIdPref()));

            PreferenceStore.putBoolean("BmaCurrentUser", false);

            doLogin();

            if (activityView != null) {
                activityView.setClickable(true);
            }
        } catch (Exception exception) {
            exception.toString();
        }
    }

    public final void doLogin() throws SecurityException {
        // A locked screen, set by hideLoginView, ignores every login attempt.
        if (!navigationLocked) {
            LoginSession.begin();
            PreferenceStore.putString(AppSession.loginTypePref(), "username_login");

            loginButton.setEnabled(false);

            String userId = userIdInput.getUnmaskedText();
            // The ANDROID_ID is passed to encrypt, so the same id can encrypt to a different value
            // on another device.
            final String encryptedId = CredentialStore.encrypt(userId,
                    Settings.Secure.getString(Utils.context.getContentResolver(),
                            Settings.Secure.ANDROID_ID));

            encryptedUserId = encryptedId;
            password = passwordInput.getText().toString();

            // The switch state is saved before validation, so even an attempt with an empty field
            // stores the user's choice.
            PreferenceStore.putBoolean(AppSession.saveUserIdPref(), saveUserIdSwitch.isChecked());
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(loginButton.getWindowToken(), 0);

            // An empty id or password sends no request. The button is re-enabled and the keyboard
            // is forced open on the empty field, with the id checked first.
            if (TextUtils.isEmpty(userId)) {
                loginButton.setEnabled(true);
                imm.toggleSoftInputFromWindow(userIdInput.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                userIdInput.requestFocus();
            } else if (TextUtils.isEmpty(password)) {
                loginButton.setEnabled(true);
                imm.toggleSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                passwordInput.requestFocus();
            } else {
                DemoConfiguration demoConfiguration = ConfigRegistry.get(DemoConfiguration.class);
                // Demo mode is reset on every attempt. It is turned on only when the demo
                // configuration is enabled and the id matches its pattern, and then only as far as
                // isDemoModeAllowed permits.
                Utils.setDemoMode(false);
                ConfigRegistry.demoResponsesLoaded = false;

                if (demoConfiguration.isEnabled() && userId.matches(demoConfiguration.getUserIdPattern())) {
                    Utils.setDemoMode(Utils.isDemoModeAllowed());
                    String jsonResponse;
                    try {
                        Context assetContext = ConfigRegistry.context;
                        if (assetContext != null) {
                            AssetManager assets = assetContext.getAssets();
                            DataInputStream stream = new DataInputStream(assets != null
                                    ? assets.open("httpsim-demo-responses.cfg") : null);
                            // The whole asset is read into a buffer sized by available(). A read
                            // error, or a null asset context, leaves jsonResponse empty before
                            // parsing.
                            byte[] buffer = new byte[stream.available()];
                            stream.readFully(buffer);
                            stream.close();
                            jsonResponse = new String(buffer, kotlin.text.Charsets.UTF_8);
                        } else {
                            jsonResponse = "";
                        }
                    } catch (Exception e) {
                        Logger.INSTANCE.log(ErrorFormatter.append(e,
                                new StringBuilder("NetworkUtils::initDemoConfiguration: Failed to read http sim response ")));
                        jsonResponse = "";
                    }
                    ConfigRegistry.demoResponsesLoaded = Parser.getInstance().parse(jsonResponse);
                }

                // Move the preferences file named after the hashed user id to the one named after the hashed encrypted user id.
                String hashedUserId = Utils.hash(userId);
                String hashedEncryptedId = Utils.hash(encryptedId);
                String prefsDir = Utils.context.getFilesDir().getParentFile().getPath() + "/shared_prefs/";

                // If hashedUserId.xml exists and no target file does, non-empty preferences are
                // renamed to the target. If the rename fails, the entries are copied and the old
                // ones cleared. Either way, the old file is then deleted unless the rename
                // succeeded.
                if (PrefsFiles.exists(prefsDir, hashedUserId)) {
                    File oldFile = new File(prefsDir + hashedUserId + ".xml");
                    boolean renamed = false;

                    if (!PrefsFiles.exists(prefsDir, hashedEncryptedId)) {
                        SharedPreferences oldPreferences = Utils.context.getSharedPreferences(hashedUserId, Context.MODE_PRIVATE);
                        Map<String, ?> all = oldPreferences.getAll();

                        if (!all.isEmpty()) {
                            renamed = oldFile.renameTo(new File(prefsDir + hashedEncryptedId + ".xml"));

                            if (!renamed) {
                                SharedPreferences.Editor editor = Utils.context.getSharedPreferences(hashedEncryptedId, Context.MODE_PRIVATE).edit();
                                // String, boolean, int, long and float entries are carried over
                                // on this copy path.
                                for (Map.Entry<String, ?> entry : all.entrySet()) {
                                    // Values of other types, such as string sets, are skipped by
                                    // this chain.
                                    if (entry.getValue().getClass().equals(String.class)) {
                                        editor.putString(entry.getKey(), (String) entry.getValue());
                                    } else if (entry.getValue() instanceof Boolean) {
                                        editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                                    } else if (entry.getValue() instanceof Integer) {
                                        editor.putInt(entry.getKey(), (Integer) entry.getValue());
                                    } else if (entry.getValue() instanceof Long) {
                                        editor.putLong(entry.getKey(), (Long) entry.getValue());
                                    } else if (entry.getValue() instanceof Float) {
                                        editor.putFloat(entry.getKey(), (Float) entry.getValue());
                                    }
                                }
                                // commit writes synchronously, so the new file is written before
                                // the old preferences are cleared.
                                editor.commit();

                                SharedPreferences.Editor oldEditor = oldPreferences.edit();
                                oldEditor.clear();
                                oldEditor.commit();
                            }
                        }
                    }

                    // A delete that fails only logs an error and does not stop the login.
                    if (!renamed && !oldFile.delete()) {
                        Utils.logError();
                    }
                }

                Context context = this.context;
                getActivityIntent();
                // The token request uses the encrypted id and plain password. loginInProgress is
                // set only after that call returns.
                onAuthTokenReceived(LoginSessionHelper.getAuthToken(context, encryptedId, password));
                loginInProgress = true;
            }
        }
    }

    public final void restoreSavedUserId() {
        String userId = CredentialStore.load(AppSession.savedUserIdPref());

        // A null or empty saved id unchecks the switch and leaves the field as it was. Otherwise
        // the id is shown masked and the switch is checked.
        if (userId == null || userId.equals("")) {
            saveUserIdSwitch.setChecked(false);
        } else {
            userIdInput.setMaskedText(userId);
            saveUserIdSwitch.setChecked(true);
        }
    }

    public final void focusEmptyField() {
        // The user id field gets focus when it is empty or saving is off. Only a filled, saved id
        // moves focus to the password.
        if (TextUtils.isEmpty(userIdInput.getUnmaskedText()) || !saveUserIdSwitch.isChecked()) {
            userIdInput.requestFocus();
        } else {
            passwordInput.requestFocus();
        }
    }

    public final void handleIntentFlags(Intent result, Bundle savedInstanceState) {
        // Auto-login is turned off only for a fresh start. onNewIntent always passes null, so it
        // always turns it off.
        if (savedInstanceState == null) {
            ServiceLocator.getInstance().setAutoLogin(false);
        }

        getActivityWindow().setSoftInputMode(241);

        String user = CredentialStore.load(AppSession.savedUserIdPref());
        // The field is filled only when the save flag is set and an id is stored. Otherwise it is
        // emptied.
        if (userIdInput != null) {
            if (PreferenceStore.getBoolean(AppSession.saveUserIdPref()) && user != null) {
                userIdInput.setMaskedText(user);
            } else {
                userIdInput.setUnmaskedText(null);
            }
        }

        isNavigating = false;

        if (null != result && result.getBooleanExtra("timeout", false)) {
            // Each flag extra is removed once handled, so handling the same intent again does not
            // repeat its alert. Alerts are posted to the front of the queue so they run before
            // other pending work.
            result.removeExtra("timeout");

            new Handler().postAtFrontOfQueue(new SessionTimeoutAlert(this, 4));

            SessionController.activeSessions.clear();
            PreferenceStore.putBoolean("FORCE_LOGOUT", false);
        }

        // Unlike the other flags, mobileAppRequired neither clears the sessions nor resets
        // FORCE_LOGOUT.
        if (null != result && result.hasExtra("mobileAppRequired")
                && result.getBooleanExtra("mobileAppRequired", false)) {
            result.removeExtra("mobileAppRequired");

            new Handler().postAtFrontOfQueue(new LoginAlerts(this, 4));
        }

        if (null != result && result.getBooleanExtra("too_many_attempts", false)) {
            result.removeExtra("too_many_attempts");

            new Handler().postAtFrontOfQueue(new LockedUserAlert(1, this, result));

            SessionController.activeSessions.clear();
            PreferenceStore.putBoolean("FORCE_LOGOUT", false);
        }

        if (null != result && result.getBooleanExtra("service_stopped", false)) {
            result.removeExtra("service_stopped");

            new Handler().postAtFrontOfQueue(new ServiceStoppedAlert(this, 7));

            SessionController.activeSessions.clear();
            PreferenceStore.putBoolean("FORCE_LOGOUT", false);
        }

        if (null != result && result.getBooleanExtra("user_on_hold", false)) {
            result.removeExtra("user_on_hold");

            new Handler().postAtFrontOfQueue(new UserOnHoldAlert(this, 3));

            SessionController.activeSessions.clear();
            PreferenceStore.putBoolean("FORCE_LOGOUT", false);
        }
    }

    /**
     * With forgot login enabled, the given action and label go on the positive button, which posts
     * a DialogConfirmationEvent, and Close is the negative button. Otherwise the dialog has a
     * single button and posts no event.
     */
    public final void showErrorDialog(String userErrorMessage, int negativeEventAction, String negativeEventLabel) {
        ErrorDialog.Builder errorDialogBuilder;
        ErrorDialog errorDialog = null;

        if (Utils.isForgotLoginEnabled()) {
            errorDialogBuilder = new ErrorDialog.Builder(userErrorMessage);
            errorDialogBuilder.title = Utils.getString(R.string.AlertTitle_Sorry);
            DialogConfirmationEvent negativeEvent = new DialogConfirmationEvent(negativeEventAction);
            errorDialogBuilder.positiveButtonLabel = negativeEventLabel;
            errorDialogBuilder.confirmationEvent = negativeEvent;
            errorDialogBuilder.negativeButtonLabel = Utils.getString(R.string.close);
            errorDialogBuilder.listener = null;
            errorDialog = errorDialogBuilder.build();
        } else {
            errorDialogBuilder = new ErrorDialog.Builder(userErrorMessage);
            errorDialogBuilder.title = Utils.getString(R.string.AlertTitle_Sorry);
            errorDialogBuilder.positiveButtonLabel = Utils.getString(R.string.dialog_fragment_positive_button);
            errorDialogBuilder.confirmationEvent = null;
            errorDialog = errorDialogBuilder.build();
        }

        errorDialog.showDialog(requireActivity().getSupportFragmentManager(), LoginFragment.class.getSimpleName());
    }

    /**
     * Measures the save switch after layout and reserves its width as right padding in the user id
     * field.
     */
    public final class SwitchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public final View switchView;

        public SwitchLayoutListener(SwitchMaterial switchView) {
            this.switchView = switchView;
        }

        @Override
        public final void onGlobalLayout() {
            // Example: if dpToPx(12) gives 24 px and the switch is 200 px wide, the field's right
            // padding becomes 224 px. Large screens use 16 dp instead.
            int horizontalPadding = Utils.dpToPx(LayoutHelper.isLargeScreen() ? 16 : 12);

            userIdInput.setPadding(userIdInput.getPaddingLeft(), userIdInput.getPaddingTop(),
                    switchView.getWidth() + horizontalPadding, userIdInput.getPaddingBottom());
            // The listener removes itself after the first layout pass, so a later change in the
            // switch's width does not update the padding.
            switchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Callbacks implemented by the hosting activity.
     */
    public interface LoginFragmentCallbacks {
        /**
         * The host activity implements this, and onAttach keeps it in callbacks.
         */
        void onSwitchUser();
    }
}
