/*
 * Login pages build on this base. A request leaves through send, which records its id and type on
 * the shared ServiceLocator and registers this fragment for the timeout event. The answer arrives
 * in onNetworkEvent, which clears the request, unregisters and dismisses progress, then calls
 * onLoginResult on success or handleMessage otherwise. After success, finishLogin either returns
 * the intent to a calling screen or completes the login here. The progress dialog is the one piece
 * of state shared by all these paths.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.PostLoginConditionsActivity;
import com.banking.bankinglibrary.controller.IFSFragmentController;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.JSON.LocalizationLabel;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.request.beans.AuthTokenInfoObj;
import com.banking.bankinglibrary.model.request.beans.BaseRequestInfoObj;
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.Utils;

import app.banking.SessionTimeoutManager;
import app.core.ServiceLocator;

/**
 * The common part of the login pages: it sends the login requests, routes the bank's answers to
 * onLoginResult or handleMessage, and shows alerts, progress and the next screens.
 */
public abstract class BaseLoginFragment extends IFSFragmentController implements NetworkEventListener {
    public boolean initialized;
    public View rootView;
    /**
     * Set in onAttach and null before attach, so completeLogin must not run earlier.
     */
    public Context context;
    public SessionTimeoutManager sessionTimeoutManager = SessionTimeoutManager.getInstance();
    /**
     * Set to true only by completeLogin, as the post-login screen is opened.
     */
    public boolean isNavigating;
    /**
     * Holds the id of the latest request sent. A second send overwrites it, so only that request
     * can be cleared by the answer or by cancelling.
     */
    public long requestId;
    /**
     * Null exactly while no progress dialog is showing; setProgressVisible and the cancel listener
     * keep this true.
     */
    public ProgressDialog progressDialog;

    /**
     * The user cancelled the login in progress. Returns true when handled.
     */
    public boolean onLoginCancelled() {
        // The base handles nothing, and the cancel listener ignores the returned value either way.
        return false;
    }

    /**
     * The bank accepted the login request.
     */
    public void onLoginResult() {
    }

    /**
     * Shows or hides the save-user-id switch as the login mode allows.
     */
    public void refreshRememberState() {
    }

    /**
     * The bank answered the login request with an error: its message is shown.
     */
    public void handleMessage(Message msg) {
        // arg2 is the key of the error container. A missing container and a code with no
        // configured label both fall back to the generic server-error alert.
        ErrorDataContainer error = ServiceLocator.getInstance().getErrorContainer(msg.arg2);
        String message = error == null ? null : getErrorMessageForCode(error.getErrorCode());
        if (TextUtils.isEmpty(message)) {
            // showAlertDialog takes the message first and the title second, the reverse of
            // showAlertMessage.
            showAlertDialog(R.string.AlertMessage_BackendServerError, R.string.AlertTitle_Sorry);
        } else {
            showAlertMessage(R.string.AlertTitle_Sorry, message);
        }
    }

    public void clearCredentials() {
    }

    /**
     * The host activity received a new intent.
     */
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the switch matches the login mode after returning from another
        // screen.
        refreshRememberState();
    }

    /**
     * Answers of the bank to the requests sent here; ServiceLocator.mode tells which request.
     */
    @Override
    public void onNetworkEvent(Message msg) {
        // The request is cleared and this fragment unregistered from the timeout event before
        // dispatch. Progress is therefore gone before either callback shows anything.
        ServiceLocator.getInstance().clearRequest(requestId);
        ServiceLocator.getInstance().registerListener(AppConstants.timeout, null);
        stopLoading();
        // Only AppConstants.SUCCESS in arg1 counts as success; every other value goes to
        // handleMessage.
        if (msg.arg1 == AppConstants.SUCCESS) {
            onLoginResult();
        } else {
            handleMessage(msg);
        }
    }

    /**
     * Sends the login request made from the user's credentials.
     */
    public void onAuthTokenReceived(AuthTokenInfoObj authToken) {
        // Token logins always show progress, while submitCredentials lets the caller choose.
        setProgressVisible(true);
        send(authToken);
    }

    /**
     * Sends the user's credentials to be kept for the session.
     */
    public void submitCredentials(ClientCredentialInfoObj credentials, boolean showProgress) {
        setProgressVisible(showProgress);
        send(credentials);
    }

    /**
     * Queues the request and starts NetworkService on it.
     */
    void send(BaseRequestInfoObj request) {
        // The id is stored before sending, so cancelling the progress dialog can clear this
        // request. The listener is also registered before the request leaves.
        requestId = request.getRequestId();
        ServiceLocator.getInstance().registerListener(AppConstants.timeout, this);
        ServiceLocator.getInstance().requestType = request.getRequestType();
        Utils.sendRequest(request, this);
    }

    /**
     * The login is done. A screen that asked for the login gets the intent as its result;
     * otherwise the login is completed here.
     */
    public void finishLogin(Intent intent) {
        Activity activity = requireActivity();
        // getCallingActivity is non-null only when the screen was started for a result.
        if (activity.getCallingActivity() != null) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            completeLogin();
        }
    }

    /**
     * Marks the session logged in and opens the first screen after the login.
     */
    public void completeLogin() {
        stopLoading();
        // The session is marked logged in before the next screen starts.
        ServiceLocator.setLoggedIn(true);
        isNavigating = true;
        // finishCurrent true removes the login screen from the back stack, and clearTop false
        // leaves other screens in place.
        startScreen(new Intent(context, PostLoginConditionsActivity.class), true, false);
    }

    /**
     * Opens a screen; it can close this one, and can clear the screens above it.
     */
    public void startScreen(Intent intent, boolean finishCurrent, boolean clearTop) {
        // FLAG_ACTIVITY_CLEAR_TOP matters only when the target activity already runs in the task;
        // it then closes the screens above it.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
        if (finishCurrent) {
            requireActivity().finish();
        }
    }

    public void showAlertDialog(int messageRes, int titleRes) {
        // Progress is dismissed first so the alert is not left behind a spinner.
        stopLoading();
        new AlertDialog.Builder(requireActivity())
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.AlertButton_OK, null)
                .show();
    }

    public void showAlertWithText(int titleRes, int buttonRes, String message) {
        stopLoading();
        new AlertDialog.Builder(requireActivity())
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(buttonRes, null)
                .show();
    }

    public void showAlertMessage(int titleRes, String message) {
        showAlertWithText(titleRes, R.string.AlertButton_OK, message);
    }

    /**
     * An update of the app (1005) or of the device's system (1006) is needed before logging in.
     */
    public void handleUpdateRequired(int code) {
        // Only 1005 picks the app-update text; 1006 and every other code get the system-update
        // text.
        showAlertDialog(code == 1005 ? R.string.AlertMessage_AppUpdateRequired
                : R.string.AlertMessage_OSUpdateRequired, R.string.AlertTitle_UpdateRequired);
    }

    /**
     * The configured text for a server error code, or null.
     */
    public String getErrorMessageForCode(String code) {
        // Looks up the code as a localization label. A code with no label gives null, which
        // handleMessage treats as an unknown error.
        LocalizationLabel label = Utils.getLocalizationLabel(code);
        return label == null ? null : label.getString();
    }

    /**
     * A cancellable progress dialog; cancelling it cancels the login.
     */
    public void setProgressVisible(boolean visible) {
        // Shows at most one dialog. A second show request while one is visible does nothing, and
        // hiding with none showing does nothing.
        if (visible && progressDialog == null) {
            progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The field is cleared first, so a later stopLoading finds no dialog to
                    // dismiss. The pending request is then cleared before the page is told.
                    progressDialog = null;
                    ServiceLocator.getInstance().clearRequest(requestId);
                    onLoginCancelled();
                }
            });
            progressDialog.show();
        } else if (!visible && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void stopLoading() {
        setProgressVisible(false);
    }

    public void setSwitchVisible(boolean visible) {
        // The switch is absent on pages without it, in which case nothing changes.
        View saveSwitch = findView(R.id.login_save_userid_switch);
        if (saveSwitch != null) {
            saveSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The inflater with the Material theme the login form's widgets need.
     */
    public LayoutInflater wrapInflater(LayoutInflater inflater) {
        // cloneInContext keeps the original inflater's settings, while the wrapper supplies the
        // Material theme.
        return inflater.cloneInContext(new ContextThemeWrapper(inflater.getContext(),
                R.style.Theme_MaterialComponents_Light_Bridge));
    }

    /**
     * The Trusteer device-risk session. Its SDK is not part of this build, so nothing is started.
     */
    public void initTasSession() {
    }

    public Intent getActivityIntent() {
        return getActivity() == null ? null : getActivity().getIntent();
    }

    public Window getActivityWindow() {
        // requireActivity throws IllegalStateException when detached, unlike the null returned by
        // getActivityIntent.
        return requireActivity().getWindow();
    }

    public Object getSystemService(String name) {
        return requireActivity().getSystemService(name);
    }

    /**
     * A view of this page, else of the host screen.
     */
    public View findView(int id) {
        // Searches this page's rootView first, then the activity. Returns null if neither has the
        // id.
        View view = rootView == null ? null : rootView.findViewById(id);
        return view == null && getActivity() != null ? getActivity().findViewById(id) : view;
    }
}
