/*
 * Coordinates biometric enrollment and login for the signed-in user. In mode 1, updateState shows
 * a LoginEvent on the settings fragment and sends an alternate-credential request. The reply comes
 * back through onNetworkEvent, which writes the vault and preferences and reports the resulting
 * state to the same fragment. In mode 2, startAuthentication sets up decryption with the IV stored
 * at enrollment and forwards each state to a FingerPrintStateListener. The fields state, mode,
 * view, context and listener are shared between these calls and must be set before a reply or
 * callback arrives, since they are read with !! and casts. Companion members report status, decide
 * whether to show the enrollment prompt and wipe enrollment data.
 */
package app.fingerprint

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.Base64

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment

import app.banking.ConfigRegistry
import app.banking.PreferenceStore

import analytics.AnalyticsTracker

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.FingerPrintSettingsFragment
import com.banking.bankinglibrary.activities.fragment.NeutralDialogListener
import com.banking.bankinglibrary.activities.fragment.PositiveDialogListener
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.epoxylogin.BiometricUtils
import com.banking.bankinglibrary.fingerprint.FingerPrintState
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.JSON.userConfiguration.ProfileStatus
import com.banking.bankinglibrary.model.JSON.userConfiguration.ProfileStatusConfiguration
import com.banking.bankinglibrary.model.datacontainer.AlternateCredentialsDataContainer
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer
import com.banking.bankinglibrary.model.datacontainer.account.AlternateCredential
import com.banking.bankinglibrary.model.request.beans.AlternateCredentialsInfoObj
import com.banking.bankinglibrary.services.NetworkService
import com.banking.bankinglibrary.utils.AppConstants
import com.banking.bankinglibrary.utils.AppLaunchState
import com.banking.bankinglibrary.utils.Utils
import com.intuit.security.SecureVaultException

import dialogs.NegativeDialogListener

import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher

import kotlin.math.abs

import security.Hasher
import security.HasherKey
import security.SecureStore
import security.ComponentRegistry

import app.core.ServiceLocator
import session.AppSession

/**
 * Reached through getInstance. Network replies arrive in onNetworkEvent and are routed on msg.arg1,
 * then msg.arg2.
 */
public class FingerPrintController : NetworkEventListener, BiometricHelper.Listener {
  /**
   * Base64 text of 64 fresh random bytes, made once per instance. The 1058 branch opens the vault
   * with it and saves it under enrolmentKeyPref only after it verifies. It is null if generation
   * threw.
   */
  public var randomKey: String? =
      generateRandomKey()

  public var context: Context? = null

  /**
   * While false, startAuthentication returns without doing anything.
   */
  public var canStart: Boolean = true

  /**
   * Sent as the device field of every alternate credential built by
   * sendAlternateCredentialRequest.
   */
  public val deviceModel: String? =
      Build.MODEL

  public var listener: FingerPrintStateListener? = null

  public val requestManager: ServiceLocator = ServiceLocator.getInstance()

  /**
   * Holds the id of the last request sent by sendAlternateCredentialRequest; onNetworkEvent clears
   * it from requestManager after each reply, whatever the outcome.
   */
  public var requestId: Long = 0

  /**
   * Set by updateState. onNetworkEvent changes its state field in place and passes this same
   * object to the view, so it must be non-null before any reply arrives.
   */
  public var state: LoginEvent? = null

  /**
   * When 1, updateState reports to the settings view and may send a request; any other value sends
   * states to listener. startAuthentication sets it to 2.
   */
  public var mode: Int = 0

  /**
   * Cast to FingerPrintSettingsFragment at every use, so it must hold that type whenever a reply
   * or a mode-1 update arrives.
   */
  public var view: FingerPrintView? = null

  /**
   * Handles one reply. arg1 selects the group (2002, 2004 or 2008) and arg2 selects the request
   * (1058, 1060 or 1114). Any other pair changes nothing except clearing requestId at the end.
   */
  public override fun onNetworkEvent(msg: Message) {
    when (msg.arg1) {
      2002 -> {
        when (msg.arg2) {
          1058 -> {
            // Null when no stored credential matches the device's biometric type; the vault then
            // gets only the two hashes below.
            val alternateCredsDataContainer = alternateCredential
            val store = ComponentRegistry.get(SecureStore::class.java)
            val hasherKey: Hasher = ComponentRegistry.get(HasherKey::class.java)
            // The salt is saved under enrolmentSaltPref before the vault write, so the 1114 branch can
            // later verify with the same key and salt.
            val salt = Utils.generateRandomString()
            PreferenceStore.putString(AppSession.enrolmentSaltPref(), salt)
            // Data left in the vault from an earlier enrollment is cleared first
            if ((try {
              // Any check result other than NO_DATA_FOUND means the vault still has contents, and
              // store.clear removes them. A check that throws is logged and treated as empty, so
              // nothing is cleared.
              com.intuit.security.VaultUtils.check(AppSession.biometricVaultName()) != SecureVaultException.SecureVaultErrors.NO_DATA_FOUND
            }
            catch (ex: Exception) {
              AppSession.biometricVaultName()
              ex.message
              Utils.logError()
              false
            })) {
              store.clear()
            }
            // The open runs while holding the store's monitor. The result is true only if
            // SecureVault.open did not throw.
            val maybeSaveSessionInfo = synchronized(store) {
              try {
                vault.SecureVault.open(AppSession.biometricVaultName(), this.randomKey, salt)
                AppSession.biometricVaultName()
                Utils.logError()
                true
              }
              catch (ex: Exception) {
                AppSession.biometricVaultName()
                Utils.logError()
                false
              }
            }
            // The key reaches preferences under enrolmentKeyPref only after the vault accepts this key
            // and salt pair. This keeps both preferences matching what 1114 verifies.
            if (maybeSaveSessionInfo && store.verify(this.randomKey, salt)) {
              PreferenceStore.putString(AppSession.enrolmentKeyPref(), this.randomKey)
              val usernameHashKey = AppSession.sessionTokenKey()
              val passwordHashKey = AppSession.consumerTokenKey()
              val alternateCredentialKey = AppSession.alternateCredentialKey()
              // Each entry stores, under a key name, the hash of that key name as computed by the
              // registered HasherKey.
              store.put(usernameHashKey, hasherKey.hash(usernameHashKey))
              store.put(passwordHashKey, hasherKey.hash(passwordHashKey))
              if (alternateCredsDataContainer != null) {
                store.put(alternateCredentialKey, alternateCredsDataContainer.value)
                // Business and consumer profiles keep the credential id under separate vault keys,
                // so enrolling one does not overwrite the other's id.
                if (ServiceLocator.getInstance().isBusiness) {
                  store.put("AlternateBusinessCredentialId", alternateCredsDataContainer.id)
                }
                else {
                  store.put("AlternateCredentialId", alternateCredsDataContainer.id)
                }
              }
              store.commit()
            }
            // Everything from here runs whether or not the vault steps above succeeded: the
            // enrolled user, the encrypted value and IV, the login type, and the success report.
            val mcwPrefs = Utils.context.getSharedPreferences(Utils.getUserPreferencesName(AppSession.currentUserId()), Context.MODE_PRIVATE)
            PreferenceStore.putString(AppSession.enrolledUserPref(), AppSession.currentUserId())
            // fp_iv is what startAuthentication later Base64-decodes to set up the decrypting
            // cipher.
            PreferenceStore.putString("fp_en", this.state!!.encryptedValue)
            PreferenceStore.putString("fp_iv", this.state!!.iv)
            PreferenceStore.putString("login_to_display", "fingerprint_login")
            val loginEvent = this.state!!
            loginEvent.state = FingerPrintState.ENROLLMENT_SUCCESS
            (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(loginEvent)
            // Storing 2 under FP_LOGIN_PROMPT makes the key present, which blocks the first-time
            // prompt in showFingerprintPrompt; the 30-day repeat also needs the value 1, so it is
            // blocked too.
            PreferenceStore.putInt(2, "FP_LOGIN_PROMPT")
            if (BiometricUtils.isFaceUnlock(this.context!!)) {
              AnalyticsTracker.trackEvent(IfsAppEvent.FACE_UNLOCK_ENABLE_SUCCESS)
            }
            else {
              AnalyticsTracker.trackEvent(IfsAppEvent.FINGER_PRINT_ENABLE_SUCCESS)
            }
            // FINGERPRINT_OOB becomes true only when the MFA container exists and its type equals
            // SECONDARY_AUTHENTICATION ignoring case. For example, secondary_authentication gives
            // true, while a missing container or any other type gives false.
            val mfaDataContainer = ServiceLocator.getInstance().getDataContainer(MFADataContainer::class.java.name) as MFADataContainer?
            val isMFATypeSecondaryAuth : Boolean
            if (mfaDataContainer != null && mfaDataContainer.getMFAType().equals("SECONDARY_AUTHENTICATION", true)) {
              isMFATypeSecondaryAuth = true
            }
            else {
              isMFATypeSecondaryAuth = false
            }
            val editor = mcwPrefs.edit()
            editor.putBoolean("FINGERPRINT_OOB", isMFATypeSecondaryAuth)
            // commit writes to disk synchronously, so the flag is stored before this handler
            // returns.
            editor.commit()
          }
          // A successful 1060 reply removes all local enrollment data and resets the login type to
          // username login.
          1060 -> {
            clearFingerprintData()
          }
          1114 -> {
            val alternateCredsDataContainer = alternateCredential
            val store = ComponentRegistry.get(SecureStore::class.java)
            // Reuses the key and salt saved by the 1058 branch. If they do not verify, the stored
            // credential is left as it was.
            if (store.verify(PreferenceStore.getString(AppSession.enrolmentKeyPref()), PreferenceStore.getString(AppSession.enrolmentSaltPref()))) {
              val alternateCredentialKey = AppSession.alternateCredentialKey()
              if (alternateCredsDataContainer != null) {
                store.put(alternateCredentialKey, alternateCredsDataContainer.value)
                if (ServiceLocator.getInstance().isBusiness) {
                  store.put("AlternateBusinessCredentialId", alternateCredsDataContainer.id)
                }
                else {
                  store.put("AlternateCredentialId", alternateCredsDataContainer.id)
                }
                // The commit happens only when a matching credential was written; with no
                // credential, the store is left untouched.
                store.commit()
              }
            }
          }
        }
      }
      // Replies in this group only report an error state to the view; no stored data changes.
      2004 -> {
        when (msg.arg2) {
          1058 -> {
            val loginEvent = this.state!!
            loginEvent.state = FingerPrintState.ENROLLMENT_ERROR
            (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(loginEvent)
          }
          1060 -> {
            val loginEvent = this.state!!
            loginEvent.state = FingerPrintState.UNENROLLMENT_ERROR
            (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(loginEvent)
          }
        }
      }
      // A 401 status gives TIMEOUT_ERROR. Only the listed error codes give the request's error
      // state; any other code reports nothing to the view.
      2008 -> {
        if (msg.arg2 == 1058) {
          val errorDataContainer = ServiceLocator.getInstance().getErrorContainer(msg.arg2)
          if (401 == errorDataContainer.getHttpStatusCode()) {
            val loginEvent = this.state!!
            loginEvent.state = FingerPrintState.TIMEOUT_ERROR
            (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(loginEvent)
          }
          else if (errorDataContainer.getErrorCode().equals("25140") || errorDataContainer.getErrorCode().equals("26345") || errorDataContainer.getErrorCode().equals("25105")) {
            val loginEvent = this.state!!
            loginEvent.state = FingerPrintState.ENROLLMENT_ERROR
            (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(loginEvent)
          }
        }
        // The code list for 1060 is the 1058 list plus 25141.
        if (msg.arg2 == 1060) {
          val errorDataContainer = ServiceLocator.getInstance().getErrorContainer(msg.arg2)
          if (401 == errorDataContainer.getHttpStatusCode()) {
            val loginEvent = this.state!!
            loginEvent.state = FingerPrintState.TIMEOUT_ERROR
            (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(loginEvent)
          }
          else if (errorDataContainer.getErrorCode().equals("25141") || errorDataContainer.getErrorCode().equals("26345") || errorDataContainer.getErrorCode().equals("25140") || errorDataContainer.getErrorCode().equals("25105")) {
            val loginEvent = this.state!!
            loginEvent.state = FingerPrintState.UNENROLLMENT_ERROR
            (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(loginEvent)
          }
        }
      }
    }
    this.requestManager.clearRequest(this.requestId)
  }

  /**
   * In mode 1, an event that carries an encrypted value is shown and then followed by a request
   * keyed by the hash of the session-token key; an empty hash reports SYSTEM_ERROR instead. Events
   * without an encrypted value are only shown. In every other mode the event goes to listener,
   * which must be set.
   */
  public override fun updateState(state: LoginEvent?) {
    this.state = state
    if (this.mode == 1) {
      if (state!!.encryptedValue != null) {
        (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(state)
        val encryptedUsername = ComponentRegistry.get(AppSession.keyHasher()).hash(AppSession.sessionTokenKey())
        if (!TextUtils.isEmpty(encryptedUsername)) {
          sendAlternateCredentialRequest(encryptedUsername, AlternateCredentialsInfoObj())
        }
        else {
          (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(LoginEvent(null, null, null, FingerPrintState.SYSTEM_ERROR, null, -1))
        }
      }
      else {
        (view as FingerPrintSettingsFragment).onFingerPrintStateChanged(state)
      }
    }
    else {
      listener!!.onStateChanged(state)
    }
  }

  /**
   * Fills the request with the FI id, the customer id and a MOBILE_APP credential of the device's
   * biometric type and model. It then sends the request and starts NetworkService with the request
   * id; the reply arrives in onNetworkEvent.
   */
  public fun sendAlternateCredentialRequest(username: String, request: AlternateCredentialsInfoObj) {
    // This controller is registered under AppConstants.timeout as well as under the request id
    // further down.
    this.requestManager.registerListener(AppConstants.timeout, this)
    request.setFIID(Utils.getString(R.string.fiid))
    request.setFICustomerId(ServiceLocator.getInstance().customerId)
    val alternateCredential = AlternateCredential(BiometricUtils.getBiometricType(Utils.context).name, "MOBILE_APP", deviceModel)
    alternateCredential.setConsumerKey(username)
    request.setAlternateCredential(alternateCredential)
    this.requestManager.requestType = request.getRequestType()
    this.requestManager.sendRequest(request, request.getRequestId())
    // Kept so onNetworkEvent can clear this request once a reply arrives.
    requestId = request.getRequestId()
    this.requestManager.registerListener(requestId, this)
    val messengerIntent = Intent(Utils.context, NetworkService::class.java)
    messengerIntent.putExtra("requestId", request.getRequestId())
    Utils.context.startService(messengerIntent)
  }

  /**
   * Sets mode 2 on both this controller and BiometricHelper, so results go to the given listener
   * through updateState. The cipher is set to decrypt with the IV saved in fp_iv at enrollment,
   * and the prompt is shown only if initCipher returns true.
   */
  public fun startAuthentication(listener: FingerPrintStateListener, context: Context, fragment: Fragment) {
    if (canStart) {
      this.context = context
      this.listener = listener
      mode = 2
      val helper = BiometricHelper.getInstance()
      helper.listener = this
      helper.mode = 2
      val initialized = helper.initCipher(Cipher.DECRYPT_MODE, Base64.decode(PreferenceStore.getString("fp_iv"), Base64.DEFAULT))
      if (initialized) {
        helper.authenticate(BiometricPrompt.CryptoObject(helper.cipher), context, fragment)
      }
    }
  }

  /**
   * Passed to the enrollment prompt's positive and neutral button handlers.
   */
  public interface BiometricDialogListener {
    public fun onConfirm(condition: Boolean?)

  }

  /**
   * Receives every state while mode is anything other than 1.
   */
  public interface FingerPrintStateListener {
    public fun onStateChanged(state: LoginEvent?)

  }

  /**
   * Carries no members; each use casts it to FingerPrintSettingsFragment.
   */
  public interface FingerPrintView

  public companion object {
    /**
     * Holds the single instance created by getInstance. It is public and mutable, so other code
     * can replace it or set it to null.
     */
    @JvmField
    public var instance: FingerPrintController? = null

    /**
     * Reads the fingerprint_enabled resource; any throwable while reading gives false.
     */
    @JvmStatic
    public val isFingerprintEnabled: Boolean
      get() {
        try {
          return Utils.getBoolean(R.bool.fingerprint_enabled)
        }
        catch (e: Throwable) {
          return false
        }
      }


    /**
     * False when BiometricHelper has no fingerprint manager.
     */
    @JvmStatic
    public val isHardwareAvailable: Boolean
      get() {
        val fingerprintManager = BiometricHelper.getInstance().fingerprintManager
        return fingerprintManager?.isHardwareDetected() ?: false
      }


    /**
     * Outside legacy mode, the text depends only on stored bio ids: neither id gives off, either
     * gives in use. In legacy mode, username login gives on for the enrolled user, in use for
     * another user, and off when no user is enrolled. Fingerprint login gives on, and any other or
     * missing type gives an empty string.
     */
    @JvmStatic
    public val statusText: String?
      get() {
        val payload1: String
        if (!ServiceLocator.getInstance().legacyMode) {
          if (!PreferenceStore.contains("business_bio_id") && !PreferenceStore.contains("consumer_bio_id")) {
            payload1 = Utils.context.getResources().getString(R.string.fingerprint_off)
          }
          else {
            payload1 = Utils.context.getResources().getString(R.string.fingerprint_in_use)
          }
        }
        else {
          val mode = PreferenceStore.getStringOr(AppSession.loginTypePref(), "")
          if (mode == "username_login") {
            if (PreferenceStore.contains(AppSession.enrolledUserPref())) {
              if (AppSession.currentUserId() == PreferenceStore.getString(AppSession.enrolledUserPref())) {
                payload1 = Utils.context.getResources().getString(R.string.fingerprint_on)
              }
              else {
                payload1 = Utils.context.getResources().getString(R.string.fingerprint_in_use)
              }
            }
            else {
              payload1 = Utils.context.getResources().getString(R.string.fingerprint_off)
            }
          }
          else if (mode == "fingerprint_login") {
            payload1 = Utils.context.getResources().getString(R.string.fingerprint_on)
          }
          else {
            payload1 = ""
          }
        }
        return payload1
      }


    /**
     * Compares each stored credential's type with the device's biometric type name. With several
     * matches the last one wins, and a null list or no match gives null. The cast requires the
     * container to be registered.
     */
    @JvmStatic
    public val alternateCredential: AlternateCredential?
      get() {
        val altCreds = ServiceLocator.getInstance().getDataContainer(AlternateCredentialsDataContainer::class.java.name) as AlternateCredentialsDataContainer
        var credential: AlternateCredential? = null
        if (altCreds.getList() != null) {
          for (alternateCredential in altCreds.getList()) {
            if (alternateCredential.getType().equals(BiometricUtils.getBiometricType(Utils.context).name)) {
              credential = alternateCredential
            }
          }
        }
        return credential
      }


    /**
     * Compares the current user id with the id the 1058 branch saved under enrolledUserPref.
     */
    @JvmStatic
    public val isLoggedInUserEnrolled: Boolean
      get() {
        return AppSession.currentUserId() == PreferenceStore.getString(AppSession.enrolledUserPref())
      }


    /**
     * True only when app_state holds the new-install or upgrade state name.
     */
    @JvmStatic
    public val isNewInstallOrUpgrade: Boolean
      get() {
        return PreferenceStore.contains("app_state") && PreferenceStore.getString("app_state") == AppLaunchState.APP_NEW_INSTALL.stateName
            || PreferenceStore.contains("app_state") && PreferenceStore.getString("app_state") == AppLaunchState.APP_UPGRADE.stateName
      }


    /**
     * Fills 64 bytes from SecureRandom and encodes them with AppSession.base64; any exception is
     * logged and gives null.
     */
    @JvmStatic
    public fun generateRandomKey(): String? {
      try {
        val random = SecureRandom()
        val mSalt = ByteArray(64)
        random.nextBytes(mSalt)
        return AppSession.base64(mSalt)
      }
      catch (e: Exception) {
        e.message
        Utils.logError()
        return null
      }

    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    @Synchronized
    @JvmStatic
    public fun getInstance(): FingerPrintController {
      if (instance == null) {
        instance = FingerPrintController()
      }
      return instance!!
    }

    /**
     * Clears the vault and removes both bio ids, which makes statusText report off outside legacy
     * mode. It sets username login for both values of the loginTypePref flag.
     */
    @JvmStatic
    public fun clearFingerprintData() {
      ComponentRegistry.get(SecureStore::class.java).clear()
      PreferenceStore.remove("business_bio_id")
      PreferenceStore.remove("consumer_bio_id")
      PreferenceStore.putString(AppSession.loginTypePref(true), "username_login")
      PreferenceStore.putString(AppSession.loginTypePref(false), "username_login")
    }

    /**
     * Returns false without showing anything when biometrics are unsupported. The prompt is due in
     * three cases: on a new install or upgrade that never stored FP_LOGIN_PROMPT; when the
     * alternate-credential status reason is INACTIVE, after local data is wiped; or on a new
     * install or upgrade whose counter is 1 and whose last prompt is over 30 days old. The return
     * value is whether the prompt was due, even when a visible dialog prevented a new one.
     */
    @JvmStatic
    fun showFingerprintPrompt(context: Context, listener: BiometricDialogListener): Boolean {
      if (!BiometricUtils.isBiometricSupported(Utils.context)) {
        return false
      }
      var showDialog = isNewInstallOrUpgrade && !PreferenceStore.contains("FP_LOGIN_PROMPT")
      if (!showDialog) {
        // A missing configuration, status or reason leaves altCredReason null, which never matches
        // INACTIVE.
        val statuses = ConfigRegistry.get(ProfileStatusConfiguration::class.java)?.getProfileStatuses()
        val altCredStatusType = ProfileStatus.ProfileStatusType.ALTERNATE_CREDENTIAL
        val altCredStatus = statuses?.firstOrNull {
          altCredStatusType == it.getType()
        }
        val altCredReason = altCredStatus?.getStatus()?.getReason()
        if ("INACTIVE".equals(altCredReason, ignoreCase = true)) {
          getInstance()
          clearFingerprintData()
          showDialog = true
        }
        else if (isNewInstallOrUpgrade) {
          // Prompt again once more than 30 days have passed since the last prompt
          showDialog = PreferenceStore.getInt("FP_LOGIN_PROMPT") == 1 && (abs((Calendar.getInstance().timeInMillis - PreferenceStore.getLong("FP_LOGIN_PROMPT_DATE"))) / 86400000L).toInt() > 30
          // Days are whole numbers from integer division. For example, a last prompt 30.9 days ago
          // gives 30, which is not over 30, while 31 days gives 31 and the prompt shows. Storing 2
          // then blocks any later repeat.
          if (showDialog) {
            PreferenceStore.putInt(2, "FP_LOGIN_PROMPT")
          }
        }
      }

      if (showDialog) {
        if (BiometricUtils.isFaceUnlock(Utils.context)) {
          AnalyticsTracker.trackState(IfsAppState.TRACK_FACE_UNLOCK_PROMPT)
        }
        else {
          AnalyticsTracker.trackState(IfsAppState.TRACK_FINGERPRINT_ID_PROMPT)
        }
        var dialog: Dialog? = null
        // Storing the dialog in BiometricUtils lets the next call see whether it is still on
        // screen.
        val shownDialog = BiometricUtils.fingerPrintAlertDialog
        // An already visible prompt is not shown a second time
        if (!(shownDialog != null && shownDialog.isShowing())) {
          val alertDialogBuilder = AlertDialog.Builder(context)
          alertDialogBuilder.setTitle(Utils.formatString(R.string.biometric_prompt_dialog_title, BiometricUtils.getBiometricName(Utils.context)))
              .setMessage(Utils.formatString(R.string.fingerprint_prompt_dialog_message, BiometricUtils.getBiometricName(Utils.context)))
              .setPositiveButton(R.string.fingerprint_prompt_dialog_positive_btn_text, PositiveDialogListener(listener, 3))
              .setNeutralButton(R.string.fingerprint_prompt_dialog_neutral_btn_text, NeutralDialogListener(listener, 3)).apply {
                setNegativeButton(R.string.fingerprint_prompt_dialog_negative_btn_text, NegativeDialogListener())
              }
          val alertDialog = alertDialogBuilder.create()
          BiometricUtils.fingerPrintAlertDialog = alertDialog
          // Back presses and outside touches cannot dismiss it, so the user must choose one of the
          // three buttons.
          alertDialog.setCancelable(false)
          alertDialog.setCanceledOnTouchOutside(false)
          dialog = alertDialog
        }
        dialog?.show()
      }
      return showDialog
    }

    /**
     * Cancels a running biometric prompt through the helper's cancellation signal, then clears the
     * signal so a second call does nothing.
     */
    @JvmStatic
    public fun cancelAuthentication() {
      val helper = BiometricHelper.getInstance()
      val cancellationSignal = helper.cancellationSignal
      if (cancellationSignal != null) {
        cancellationSignal.cancel()
        helper.cancellationSignal = null
      }
    }
  }
}
