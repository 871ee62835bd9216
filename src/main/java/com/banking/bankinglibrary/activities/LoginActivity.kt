/*
 * Runs the login screen. onCreate picks one of two layouts: an epoxy layout that hosts the login
 * and biometric fragments directly, or a pager layout whose LoginPagerAdapter pages between the
 * username and fingerprint fragments. It also starts a BioCatch session when one is configured and
 * wires up the menu buttons. Each onResume re-hosts fragments, rebuilds the screen through
 * refreshLoginUi, and then shows any one-shot dialogs requested by intent extras, removing each
 * extra so it fires once. refreshLoginUi is the shared rebuild step, also run for login event
 * ordinal 13: it clears and refills the pager, applies brand colors, swaps in the rooted-device
 * screen when detection is on, and composes the deposit insurance text. The page position and
 * start count survive recreation through onSaveInstanceState and onRestoreInstanceState, and a
 * downward fling can open the quick balance screen when QuickBalanceGate allows it.
 */
package com.banking.bankinglibrary.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.banking.ConfigRegistry
import helpers.DeviceStatus
import app.banking.RootDetector
import helpers.KeyboardVisibilityObserver
import app.banking.LoginMessageDialogs
import app.banking.PreferenceStore
import app.fingerprint.FingerPrintController
import app.fingerprint.LoginEvent
import errors.ErrorFormatter
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.DepositInsuranceTextFormatter
import com.banking.bankinglibrary.activities.fragment.FingerprintLoginFragment
import com.banking.bankinglibrary.activities.fragment.LoginAlerts
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.activities.fragment.dialogFragments.ErrorDialog
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.components.DIViewPager
import com.banking.bankinglibrary.controller.IFSFragmentController
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.epoxylogin.BiometricUtils
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.model.JSON.LocalizationLabel
import com.banking.bankinglibrary.model.JSON.fiConfiguration.BioCatchConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.UnSecureLoginConfiguration
import com.banking.bankinglibrary.navigation.NavigationManager
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.ColorConfig
import com.banking.bankinglibrary.utils.QuickBalanceGate
import com.banking.bankinglibrary.utils.Utils
import com.biocatch.client.android.sdk.BioCatchClient
import com.biocatch.client.android.sdk.contract.ExtendedOptions
import com.biocatch.client.android.sdk.contract.State
import com.bumptech.glide.Glide
import com.viewpagerindicator.CirclePageIndicator
import branding.BrandColors
import androidx.core.content.ContextCompat
import biocatch.BioCatchSession
import biometric.BiometricFragment
import logging.AppLog
import analytics.AnalyticsTracker
import session.AppSession
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Both layouts share this class. pagerAdapter stays null in the epoxy layout, and handleLoginEvent
 * uses that to skip page changes.
 */
open class LoginActivity : LoginActivityBase(),
        FingerprintLoginFragment.FingerprintLoginListener,
        LoginFragment.LoginFragmentCallbacks {

    /**
     * activityStartCount is raised once per onResume and carried across recreation, so this is
     * true only on the first resume. A fresh start goes from 0 to 1 and gives true, while a
     * restored count of 3 becomes 4 and gives false.
     */
    override val isStartedOnce: Boolean
        get() = activityStartCount == 1

    override val isLoginScreen: Boolean
        get() = true

    /**
     * Throws if read before onCreate has found imageBrandLogin. The result picks the color scheme:
     * an accent indicator and black deposit text over a visible logo, white otherwise.
     */
    val isBrandLogoVisible: Boolean
        get() = brandLogoView!!.visibility == View.VISIBLE

    /**
     * Incremented in onResume, saved under "ACTIVITY_START_COUNT", and restored in
     * onRestoreInstanceState before super runs.
     */
    var activityStartCount = 0
    /**
     * Built in onCreate around swipeListener. dispatchTouchEvent feeds it only when quick balance
     * is enabled, switched on and its preference key is stored.
     */
    var gestureDetector: GestureDetector? = null
    @JvmField var whiteColor = 0
    @JvmField var blackColor = 0
    var fillColor = 0
    /**
     * -1 means no saved page. onRestoreInstanceState fills it from "LOGIN_BOX_POS_KEY", with 0 if
     * the key is absent. refreshLoginUi uses it once and resets it to -1, so later refreshes fall
     * back to the stored login type.
     */
    var loginBoxPosition = -1
    @JvmField var loginParentView: View? = null
    @JvmField
    var quickBalanceBlocked = false

    @JvmField var brandLogoView: ImageView? = null
    /**
     * In the pager layout this is bound to loginPager, and page selection goes through it rather
     * than through the pager directly.
     */
    var pageIndicator: CirclePageIndicator? = null
    @JvmField var loginScrollView: ScrollView? = null
    @JvmField var depositInsuranceTextView: TextView? = null
    var loginPager: DIViewPager? = null
    /**
     * Created only in the pager layout; it stays null under epoxy login.
     */
    var pagerAdapter: LoginPagerAdapter? = null
    var loginExtensionView: View? = null

    var signUpButton: Button? = null
    var moreButton: Button? = null
    var locationsButton: Button? = null
    var leftBorderView: View? = null
    var rightBorderView: View? = null

	/**
	 * Returning true from onDown makes the detector keep tracking the gesture so onFling can fire.
	 * onFling itself always returns false.
	 */
	val swipeListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(
                e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float)
                : Boolean {
            // A null e1 makes the !! throw; the catch swallows it and the fling is ignored.
            try {
                // A fling whose vertical travel exceeds 5000 px is rejected outright.
                if (Math.abs(e2.y - e1!!.y) > 5000)
                    return false

                // A downward swipe opens the quick balance screen
                val xDifference = Math.abs(e2.x - e1.x)
                // For example, a fling from (300, 200) to (340, 320) drifts 40 px sideways (under
                // 100) and travels 120 px down (over 50). With |velocityY| above 10 and
                // quickBalanceBlocked false, the quick balance screen starts. An upward swipe
                // gives a negative e2.y - e1.y and never qualifies.
                if (xDifference < 100 && e2.y - e1.y > 50 && Math.abs(velocityY) > 10 &&
                        !quickBalanceBlocked) {
                    val intent = Intent(applicationContext, QuickBalanceActivity::class.java)
                    startActivity(intent)
                }
            } catch (ex: Exception) {
                // A failed swipe is ignored
            }
            return false
        }
    }

    /**
     * Pages are listed in pages and turned into fragments lazily. Each fragment is registered
     * under its page's id so the activity can look it up later.
     */
    inner class LoginPagerAdapter(
            val controller: IFSActivityController) : FragmentStatePagerAdapter(
            controller.supportFragmentManager) {

        inner class PageEntry(val fragmentClass: Class<*>, val fragmentId: Int) {
            val arguments: Bundle? = null
        }
        val pages = ArrayList<PageEntry>()

        /**
         * -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged the pager drops every
         * existing fragment and asks getItem again, which refreshLoginUi relies on when it clears
         * and refills the list.
         */
        override fun getItemPosition(item: Any): Int {
            return -2
        }

        /**
         * Every page class must extend IFSFragmentController or this cast throws. Arguments are
         * always null because PageEntry never sets them.
         */
        override fun getItem(position: Int): Fragment {
            val entry = pages[position]
            val fragment = Fragment.instantiate(
                    controller,
                    entry.fragmentClass.name,
                    entry.arguments
            ) as IFSFragmentController

            // Fragments built by the adapter are registered here. Fragments the fragment manager
            // restores are registered in onRestoreInstanceState instead.
            registerFragment(fragment, entry.fragmentId)
            return fragment
        }

        override fun getCount(): Int {
            return pages.size
        }

        /**
         * Each call notifies the pager at once, so adding two pages rebuilds twice. pageIndicator
         * must already be set, which onCreate does before any refresh.
         */
        fun addPage(fragmentClass: Class<*>, fragmentId: Int) {
            pages.add(PageEntry(fragmentClass, fragmentId))
            notifyDataSetChanged()
            pageIndicator!!.invalidate()
        }

        /**
         * Only unregisters the ids and empties the list. No notify happens here, so the pager sees
         * the change at the next addPage.
         */
        fun removeAllPages() {
            for (entry in pages) {
                unregisterFragment(entry.fragmentId)
            }
            pages.clear()
        }
    }

    /**
     * Registered on loginParent in onCreate. Both callbacks act only in portrait, on a
     * non-restricted device, with the brand logo visible. In any other case the scroll view keeps
     * its current offset.
     */
    val pagerListener = object : KeyboardVisibilityObserver.Listener {
        override fun onKeyboardShown(height: Int) {
            if (!DeviceStatus.isRestricted() &&
                    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                    isBrandLogoVisible) {
                // Shift the login section up while the keyboard is shown
                val offset = (Utils.screenHeight() * 0.5f / 2.0f).toInt()
                // The offset is a quarter of the screen height. On a 2000 px screen, 2000 × 0.5 /
                // 2 = 500, so the section moves up 500 px.
                loginScrollView!!.translationY = -offset.toFloat()
            }
        }

        override fun onKeyboardHidden() {
            if (!DeviceStatus.isRestricted() &&
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                isBrandLogoVisible) {
                // Returns the scroll view to its layout position, undoing the shift applied when
                // the keyboard was shown.
                loginScrollView!!.translationY = 0.0f
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The epoxy flag decides the whole screen: the layout here, fragment hosting in onResume,
        // and whether the pager, indicator and saved page position are used.
        if (Utils.isEpoxyLoginEnabled())
            setContentWithFragments(R.layout.epoxy_login_activity_layout, null, true)
        else
            setContentWithFragments(R.layout.login_activity_layout, null, true)

        // A session starts only when both vendorId and wupURL are configured and the client is
        // STOPPED. In any other state the error is logged and the running session is left as it
        // is.
        if (Utils.isBioCatchEnabled()) {
            val bioCatchConfiguration = ConfigRegistry.get(
                    BioCatchConfiguration::class.java)
            val vendorId = bioCatchConfiguration.vendorId
            val wupUrl = bioCatchConfiguration.wupURL
            if (wupUrl != null && vendorId != null) {
                val previousSession = BioCatchSession.sessionId
                val app = application
                // Each start uses a fresh random id. The id is stored in BioCatchSession, together
                // with the vendor id, only after start succeeds.
                val sessionId = UUID.randomUUID().toString()
                val extendedOptions = ExtendedOptions()
                if (Utils.isBioCatchEnabled())
                    when(BioCatchClient.state) {
                        State.STOPPED ->
                            try {
                                BioCatchClient.start(
                                        wupUrl, vendorId, app, sessionId, extendedOptions, this)
                                BioCatchSession.sessionId = sessionId
                                BioCatchSession.vendorId = vendorId
                                AppLog.logger.info("Starting BioCatch session with id: $sessionId")
                            } catch (ex: Exception) {
                                // On failure the exception is logged and BioCatchSession keeps its
                                // earlier values.
                                AppLog.logger.error(ErrorFormatter.append(
                                        ex, StringBuilder("Error starting BioCatch client ")))
                            }
                        else ->
                            AppLog.logger.error(
                                    "Error starting BioCatch client - SDK should be in the STOPPED "
                                            + "state when calling start function.")

                    }
            }
        }
        toolbarManager.setTitle(R.string.navigation_login)
        // gestureDetector must exist before any touch arrives, since dispatchTouchEvent
        // dereferences it with !!.
        gestureDetector = GestureDetector(this, swipeListener)
        whiteColor = ContextCompat.getColor(this, R.color.white)
        blackColor = ContextCompat.getColor(this, R.color.black)
        loginParentView = findViewById(R.id.loginParent)
        loginScrollView = findViewById(R.id.scroll)
        loginPager = findViewById(R.id.loginpager)
        brandLogoView = findViewById(R.id.imageBrandLogin)
        depositInsuranceTextView = findViewById(R.id.deposit_insurance_systems_textview)
        pageIndicator = findViewById(R.id.indicator)
        loginExtensionView = findViewById(R.id.login_extension)
        toolbarManager.setNavigationEnabled(false)
        // Only the pager layout uses the page adapter; refreshLoginUi fills it with pages.
        if (!Utils.isEpoxyLoginEnabled()) {
            pagerAdapter = LoginPagerAdapter(this)
            loginPager!!.adapter = pagerAdapter
            // With at most two pages, a limit of 2 keeps both the login and fingerprint pages
            // alive, so switching between them rebuilds neither.
            loginPager!!.offscreenPageLimit =2
            pageIndicator!!.setViewPager(loginPager)
        }
        // pagerListener receives the keyboard show and hide callbacks and shifts the scroll view
        // while the keyboard is up.
        val observer = KeyboardVisibilityObserver(loginParentView!!);
        observer.register(pagerListener)
        // Set on every creation, so the custom keyboard warning in onResume can appear once per
        // created activity. onResume clears the flag after showing the warning.
        PreferenceStore.putBoolean("NOTIFY_USER_ON_CUSTOM_KEYBOARD", true)
        val loginMenu = findViewById<View>(R.id.login_menu)!!
        signUpButton = findViewById(R.id.sign_up_link)
        moreButton = loginMenu.findViewById(R.id.more_link)
        moreButton!!.text = Utils.getString(R.string.navigation_more)
        locationsButton = loginMenu.findViewById(R.id.locations_link)
        moreButton!!.setOnClickListener(MoreClickListener())
        locationsButton!!.setOnClickListener(LocationsClickListener())
        rightBorderView = findViewById(R.id.login_menu_item_border_right)
        leftBorderView = findViewById(R.id.login_menu_item_border_left)
        // The More button is shown only when some navigation item matches
        // NavigationItemPredicate(0).
        if (NavigationManager.getNavigationItems().stream().anyMatch(NavigationItemPredicate(0))) {
            moreButton!!.visibility = View.VISIBLE
            moreButton!!.setOnClickListener(MoreClickListener())
        } else
            moreButton!!.visibility = View.GONE



        val fiConfiguration: FISpecificConfiguration = ConfigRegistry.get(
                FISpecificConfiguration::class.java
        )

        // The sign-up source depends on the layout. Epoxy login reads the registration link from
        // LoginPageConfiguration. The pager layout reads mobileRegistration.url from
        // FISpecificConfiguration, where an empty string also hides the button.
        if (Utils.isEpoxyLoginEnabled()) {
            val loginPageConfiguration = ConfigRegistry.get(
                    LoginPageConfiguration::class.java)
            if (loginPageConfiguration != null && loginPageConfiguration.registrationData.link != null) {
                signUpButton!!.visibility = View.VISIBLE
                signUpButton!!.setOnClickListener(RegistrationClickListener())
            } else {
                signUpButton!!.visibility = View.GONE
            }

        } else if (!TextUtils.isEmpty(fiConfiguration.mobileRegistration.url)) {
            signUpButton!!.visibility = View.VISIBLE
            signUpButton!!.setOnClickListener(RegistrationClickListener())
        } else {
            signUpButton!!.visibility = View.GONE
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // onResume reads the activity's intent, so storing the new one here lets its extras drive
        // the dialogs on the next resume.
        setIntent(intent)
        // Every LoginFragment currently attached also receives the new intent.
        supportFragmentManager.fragments.filterIsInstance<LoginFragment>().forEach { it.onNewIntent(intent) }
        // The "timeout" extra is removed before the alert is posted, so a later resume does not
        // show it again. postAtFrontOfQueue runs LoginAlerts ahead of other queued main-thread
        // messages.
        if (intent != null && intent.getBooleanExtra("timeout", false)) {
            intent.removeExtra("timeout")
            Handler().postAtFrontOfQueue(LoginAlerts(this, 2))
        }
    }

    /**
     * The fragment manager recreates these fragments without going through the adapter's getItem(), so
     * they are bound again here under the same ids the adapter uses. The saved page position and
     * start count are read before super so they are in place for the next resume.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        loginBoxPosition = savedInstanceState.getInt(
                "LOGIN_BOX_POS_KEY", 0)
        activityStartCount = savedInstanceState.getInt(
                "ACTIVITY_START_COUNT", 0)
        // Only LoginFragment and FingerprintLoginFragment are bound again; any other restored
        // fragment is left to the fragment manager.
        for (fragment in supportFragmentManager.fragments) {
            when (fragment) {
                is LoginFragment -> {
                    registerFragment(fragment, R.id.login_fragment_id)
                }
                is FingerprintLoginFragment -> {
                    registerFragment(fragment, R.id.fingerprint_login_fragment_id)
                }
            }
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        toolbarManager.setTitle(R.string.navigation_login)

        // The epoxy layout hosts the login and biometric fragments directly in the page
        if (Utils.isEpoxyLoginEnabled()) {
            // Fewer than two attached fragments is taken as a fresh start, so new login and
            // biometric fragments are created. Otherwise the existing ones are added back to their
            // containers instead of being created again.
            if (supportFragmentManager.fragments.size < 2) {
                addFragment(LoginFragment(), R.id.loginFragment_container_view)
                addFragment(BiometricFragment(), R.id.biometric_fragment_container)
            } else {
                for (fragment in supportFragmentManager.fragments) {
                    when (fragment) {
                        is LoginFragment -> {
                            addFragment(
                                    fragment,
                                    R.id.loginFragment_container_view
                            )
                        }
                        is BiometricFragment -> {
                            addFragment(
                                    fragment,
                                    R.id.biometric_fragment_container
                            )
                        }
                    }
                }
            }
            // In the epoxy layout the login box is made visible on white at each resume.
            // refreshLoginUi may still hide it afterwards on a rooted device.
            val loginBox = findViewById<View>(R.id.login_box_layout)!!
            loginBox.visibility = View.VISIBLE
            loginBox.setBackgroundColor(whiteColor)
        }
        // BioCatch collection resumes with the screen, or is paused when BioCatch is disabled.
        if (Utils.isBioCatchEnabled())
            BioCatchSession.resume()
        else
            BioCatchSession.pause()
        // Incremented before refreshLoginUi and the dialogs below, so isStartedOnce already
        // reflects this resume while they run.
        activityStartCount++
        val userSwitchImageView = findViewById<ImageButton>(R.id.switch_user)
        // The switch user button shows only when both saveUserIdPref(true) and
        // saveUserIdPref(false) are stored as true. Layouts without the button are skipped by the
        // null checks.
        if (PreferenceStore.getBoolean(AppSession.saveUserIdPref(true)) &&
                PreferenceStore.getBoolean(AppSession.saveUserIdPref(false)) &&
                userSwitchImageView != null) {
            userSwitchImageView.visibility = View.VISIBLE
        } else if(userSwitchImageView != null) {
            userSwitchImageView.visibility = View.GONE
        }
        // Runs before the touch listener check below. On a rooted device, the error screen that
        // hides the login box also keeps the listener from being attached.
        refreshLoginUi()
        AnalyticsTracker.trackResume(this)
        AnalyticsTracker.trackState(IfsAppState.LOGIN)
        val loginBoxLayout: View = findViewById(R.id.login_box_layout)!!
        // A new AtomicBoolean is made on each resume, so the flag handed to
        // LoginScrollTouchListener starts false every time the screen returns.
        if (loginBoxLayout.visibility == View.VISIBLE) {
            val handler = Handler()
            val feedbackSent = AtomicBoolean(false)
            loginScrollView?.setOnTouchListener(
                    LoginScrollTouchListener(this, loginBoxLayout, feedbackSent, handler))
        }
        val intent = intent
        if (intent != null) {
            // Each of the three flags below is removed from the intent before its dialog is built,
            // so a later resume does not show it twice. Each branch clears FORCE_LOGOUT after
            // showing its dialog, and when several flags are set, every matching dialog is shown.
            if (intent.getBooleanExtra("too_many_attempts", false)) {
                intent.removeExtra("too_many_attempts")
                val loginAttemptsLabel: LocalizationLabel? =
                    Utils.getLocalizationLabel(Utils.getString(R.string.multiple_invalid_login_attempts))
                // A non-empty localized label wins. Otherwise, with forgot-login on, the unlock
                // message is used, with or without contact info. With forgot-login off and contact
                // info present, the contact-only message is used; with neither, the generic one.
                val message = when {
                    TextUtils.isEmpty(loginAttemptsLabel?.string) -> {
                        when {
                            Utils.isForgotLoginEnabled() -> {
                                if (Utils.hasFiContactInfo())
                                    Utils.getString(R.string.locked_user_alert_message_with_unlock_and_fi_contact_info)
                                else
                                    Utils.getString(R.string.locked_user_alert_message_with_unlock_option_only)
                            }
                            Utils.hasFiContactInfo() ->
                                Utils.getString(R.string.locked_user_alert_message_with_fi_contact_info_only)
                            else ->
                                Utils.getString(R.string.locked_user_alert_message_generic)
                        }
                    }
                    else -> loginAttemptsLabel?.string
                }
                val buttonLabel = Utils.getString(R.string.unlock_login_label)
                val dialog: ErrorDialog
                // With forgot-login enabled, the dialog offers an unlock button that posts
                // DialogConfirmationEvent(0) and a close button. Otherwise it has a single
                // positive button with no event.
                if (Utils.isForgotLoginEnabled()) {
                    dialog = ErrorDialog.Builder(message).setTitle(
                            Utils.getString(R.string.AlertTitle_Sorry))
                            .setPositiveClickEvent(buttonLabel, DialogConfirmationEvent(0))
                            .setNegativeClickEvent(Utils.getString(R.string.close))
                            .setCancelButtonListener(null).build()
                }
                else {
                    dialog = ErrorDialog.Builder(message).setTitle(
                            Utils.getString(R.string.AlertTitle_Sorry))
                            .setPositiveClickEvent(
                            Utils.getString(R.string.dialog_fragment_positive_button), null).build()
                }
                // All three intent-driven dialogs use the LoginFragment simple name as their tag.
                dialog.show(supportFragmentManager, LoginFragment::class.java.simpleName)
                PreferenceStore.putBoolean("FORCE_LOGOUT", false)
            }
            if (intent.getBooleanExtra("service_stopped", false)) {
                intent.removeExtra("service_stopped")
                val dialog = ErrorDialog.Builder(Utils.getString(R.string.AlertMessage_Service_Stopped))
                        .setTitle(Utils.getString(R.string.AlertTitle_Sorry))
                        .setPositiveClickEvent(
                                Utils.getString(R.string.dialog_fragment_positive_button), null)
                        .build()
                dialog.show(supportFragmentManager, LoginFragment::class.java.simpleName)
                PreferenceStore.putBoolean("FORCE_LOGOUT", false)
            }
            if (intent.getBooleanExtra("user_on_hold", false)) {
                intent.removeExtra("user_on_hold")
                val dialog = ErrorDialog.Builder(Utils.getString(R.string.ER25108))
                        .setTitle(Utils.getString(R.string.AlertTitle_Sorry))
                        .setPositiveClickEvent(
                                Utils.getString(R.string.dialog_fragment_positive_button), null)
                        .build()
                dialog.show(supportFragmentManager, LoginFragment::class.java.simpleName)
                PreferenceStore.putBoolean("FORCE_LOGOUT", false)
            }
        }
        // The text and the content description come from the same localized navigation label, so
        // screen readers announce what is shown.
        if (Utils.isLocationsVisible()) {
            locationsButton!!.visibility = View.VISIBLE
            locationsButton!!.text =
                Utils.getLocalizedNavigationText(StaticNavigationItem.LOCATIONS.id)
            locationsButton!!.contentDescription =
                Utils.getLocalizedNavigationText(StaticNavigationItem.LOCATIONS.id)
        } else
            locationsButton!!.visibility = View.GONE
        signUpButton!!.text = Utils.getLocalizedNavigationText("SignUp")
        signUpButton!!.contentDescription = Utils.getLocalizedNavigationText("SignUp")
        // The warning is prepared only while this flag is set. The flag is set in onCreate and
        // cleared once the warning has been shown.
        if (PreferenceStore.getBoolean("NOTIFY_USER_ON_CUSTOM_KEYBOARD")) {
            val imeManager = applicationContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val curInputMethodId = Settings.Secure.getString(applicationContext.contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD)
            val imeList = imeManager.enabledInputMethodList
            var isDefaultKeyBoardInUse = true
            // The default keyboard counts as custom only when it appears among the enabled methods
            // and its app lacks FLAG_SYSTEM. If it is not found in the list, it is treated as the
            // default keyboard and no warning appears.
            for (input in imeList) {
                // The current keyboard counts as custom when it is not a system app.
                if (input.id == curInputMethodId
                    && (input.serviceInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                    isDefaultKeyBoardInUse = false
                    break
                }
            }
            // Devices with biometrics set up skip the warning and keep the flag set, so the check
            // runs again on each resume.
            if (!isDefaultKeyBoardInUse &&
                    !BiometricUtils.isBiometricSetUp(applicationContext)) {
                // A custom keyboard is in use
                val dialog = ErrorDialog.Builder(
                        Utils.getString(R.string.AlertMessage_Use_Default_Keyboard))
                        .setTitle(Utils.getString(R.string.AlertTitle_Warning))
                        .setPositiveClickEvent(Utils.getString(R.string.dialog_fragment_positive_button),
                                null)
                        .build()
                dialog.show(supportFragmentManager, LoginFragment::class.java.simpleName)
                PreferenceStore.putBoolean("NOTIFY_USER_ON_CUSTOM_KEYBOARD", false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.trackPause()
        // Sets a fade for the transition away from this screen.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The normal dispatch always runs first. The gesture detector's result replaces its return
        // value only when quick balance is enabled, switched on, and "qb_enabled_id" is stored.
        var response = super.dispatchTouchEvent(event)
        return if (QuickBalanceGate.getInstance().isEnabled &&
                QuickBalanceGate.getInstance().isQuickBalanceOn &&
                PreferenceStore.contains("qb_enabled_id")) {
            response = gestureDetector!!.onTouchEvent(event)
            response
        } else {
            response
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The pager page is saved only in the pager layout; the start count is saved for both
        // layouts.
        if (!Utils.isEpoxyLoginEnabled()) {
            outState.putInt(
                    "LOGIN_BOX_POS_KEY",
                    loginPager!!.currentItem
            )
        }
        outState.putInt(
                "ACTIVITY_START_COUNT",
                activityStartCount)
    }

    /**
     * Called from onResume and for login event ordinal 13, so it runs many times. It clears the
     * pages before adding them and sets each color and visibility it uses afresh.
     */
    public fun refreshLoginUi() {
        // A pending "login_to_display" value is moved to the AppSession.loginTypePref() key and then removed, so it
        // steers page selection only once.
        if (PreferenceStore.contains("login_to_display")) {
            PreferenceStore.putString(AppSession.loginTypePref(),
                    PreferenceStore.getString("login_to_display"))
            PreferenceStore.remove("login_to_display")
        }

        // The stored logo URL defaults to an empty string. LoginImageLoadCallback receives the
        // same URL that is loaded.
        val brandLogoUrl = PreferenceStore.getStringOr("KEY_LOGIN_IMAGE_CURRENT_URL", "")
        Glide.with(this).load(brandLogoUrl).listener(LoginImageLoadCallback(
                this, brandLogoUrl)).into(brandLogoView!!)

        fillColor = BrandColors.getAccentColor()
        // Clearing here and refilling below gives the pager a fresh page list on every refresh.
        if (!Utils.isEpoxyLoginEnabled()) {
            pageIndicator!!.fillColor = BrandColors.getAccentColor()
            pagerAdapter!!.removeAllPages()
        }
        signUpButton!!.setBackgroundColor(BrandColors.getBackgroundColor())
        signUpButton!!.backgroundTintList = ColorConfig.getTintList()
        moreButton!!.setBackgroundColor(BrandColors.getBackgroundColor())
        moreButton!!.backgroundTintList = ColorConfig.getTintList()
        locationsButton!!.setBackgroundColor(BrandColors.getBackgroundColor())
        locationsButton!!.backgroundTintList = ColorConfig.getTintList()
        // Both borders get the same color, read through PreferenceStore.getIntOr from the resource
        // color and the "login_menu_item_border_color" key.
        rightBorderView!!.setBackgroundColor(PreferenceStore.getIntOr(
            Utils.getColorRes(
                R.color.login_menu_item_border),
            "login_menu_item_border_color"))
        leftBorderView!!.setBackgroundColor(PreferenceStore.getIntOr(
            Utils.getColorRes(
                R.color.login_menu_item_border),
            "login_menu_item_border_color"))
        var isJailbreakDetectionEnabled = false
        // If the flag cannot be read, the error is logged and detection stays off.
        try {
            isJailbreakDetectionEnabled = Utils.getBoolean(R.bool.jailbreak_detection_enabled)
        } catch (exception: Exception) {
            Utils.logError()
        }
        // On a rooted device with detection on, the login box is replaced by the error screen and
        // no pages are added, so the pager stays empty after the clear above. The message keeps
        // the layout's text when the configured label is empty.
        if (isJailbreakDetectionEnabled && RootDetector.isRooted()) {
            findViewById<View>(R.id.login_box_layout)!!.visibility = View.GONE
            findViewById<View>(R.id.rooted_device_error_screen)!!.visibility = View.VISIBLE
            val messageTextView = findViewById<TextView>(R.id.rooted_device_error_text)!!
            val messageContent = ConfigRegistry.get(FISpecificConfiguration::class.java)
                    .security.compromisedDeviceWarningLabel!!.string
            if (!TextUtils.isEmpty(messageContent))
                messageTextView.text = messageContent
        } else {
            if (!Utils.isEpoxyLoginEnabled()) {
                // The fingerprint page exists only when the controller is loaded and the AppSession.enrolledUserPref()
                // key is stored. The indicator check below uses the same test, so the indicator is
                // visible exactly when there are two pages.
                val isFingerprintEnabled = FingerPrintController.isFingerprintEnabled &&
                        PreferenceStore.contains(AppSession.enrolledUserPref())
                // The username page is always first, at index 0. The fingerprint page, when
                // present, is at index 1.
                pagerAdapter!!.addPage(LoginFragment::class.java,  R.id.login_fragment_id)
                if (isFingerprintEnabled) {
                    pagerAdapter!!.addPage(
                        FingerprintLoginFragment::class.java,
                        R.id.fingerprint_login_fragment_id
                    )
                }

                // only show page indicator if there are > 1 pages
                if (!FingerPrintController.isFingerprintEnabled ||
                        !PreferenceStore.contains(AppSession.enrolledUserPref())) {
                    pageIndicator!!.visibility = View.INVISIBLE
                } else {
                    pageIndicator!!.visibility = View.VISIBLE
                }

                // Find the index of the page
                var setupAt = 0
                // A page position saved during recreation takes priority over the stored login
                // type and is used once.
                if (loginBoxPosition == -1) {
                    // With pages [login, fingerprint] and loginType "fingerprint_login", the loop
                    // counts one entry before the match, so setupAt is 1. "username_login" stops
                    // at index 0. Any other value, including the empty default, uses ZERO_INDEX.
                    val loginType = PreferenceStore.getStringOr(AppSession.loginTypePref(), "")
                    when {
                        "username_login".equals(loginType) -> {
                            for (entry in pagerAdapter!!.pages) {
                                if (entry.fragmentId == R.id.login_fragment_id)
                                    break;
                                ++setupAt;
                            }
                        }
                        "fingerprint_login".equals(loginType) -> {
                            for (entry in pagerAdapter!!.pages) {
                                if (entry.fragmentId == R.id.fingerprint_login_fragment_id)
                                    break;
                                ++setupAt;
                            }
                        }
                        else -> {
                            setupAt = ZERO_INDEX
                        }
                    }
                } else if (loginBoxPosition != -1) {
                    setupAt = loginBoxPosition
                    loginBoxPosition = -1
                }
                // The page is selected through the indicator, which onCreate binds to loginPager.
                pageIndicator!!.setCurrentItem(setupAt)
                // The indicator fill follows the logo: the accent color over a visible logo, white
                // otherwise.
                if (isBrandLogoVisible) {
                    pageIndicator!!.fillColor = fillColor
                } else {
                    pageIndicator!!.fillColor = whiteColor
                }
            }
            // A non-empty login message gives the extension view a white background and sets the
            // indicator to the accent color, overriding the white chosen above.
            val message = LoginMessageDialogs.getLoginMessage(false)
            if (!TextUtils.isEmpty(message) && loginExtensionView != null) {
                    loginExtensionView!!.setBackgroundColor(whiteColor)
                    pageIndicator!!.fillColor = fillColor
                }
            }
        // A resource value of "NCUA, FDIC" splits into "NCUA" and " FDIC", which trim to two
        // codes. The result is the NCUA display text plus a space, followed by the FDIC text plus
        // a space. The accessible text is built alongside it without separators. Codes match
        // ignoring case, and unknown or empty codes add nothing.
        val regions =
                Utils.getString(R.string.deposit_insurance_systems).trim().split(",").toTypedArray()
        val customizedText = Utils.getString(R.string.deposit_insurance_systems_custom).trim()
        var info = ""
        var accessInfo = ""
        if (regions != null && regions.size > 0) {
            for (region in regions) {
                val trimmedRegion = region.trim { it <= ' ' }
                if (!TextUtils.isEmpty(trimmedRegion)) {
                    if (trimmedRegion.equals("NCUA", ignoreCase = true)) {
                        info = StringBuilder(info).append(
                                Utils.getString(R.string.deposit_insurance_systems_text_NCUA)
                        ).append(" ").toString()
                        accessInfo = StringBuilder(accessInfo).append(
                                Utils.getString(R.string.deposit_insurance_systems_accessiblity_text_NCUA)
                        ).toString()
                    }
                    if (trimmedRegion.equals("FDIC", ignoreCase = true)) {
                        info = StringBuilder(info).append(
                                Utils.getString(R.string.deposit_insurance_systems_text_FDIC)
                        ).append(" ").toString()
                        accessInfo = StringBuilder(accessInfo).append(
                                Utils.getString(R.string.deposit_insurance_systems_accessiblity_text_FDIC)
                        ).toString()
                    }
                    if (trimmedRegion.equals("EHL", ignoreCase = true)) {
                        info = StringBuilder(info).append(
                                Utils.getString(R.string.deposit_insurance_systems_text_EHL)
                        ).append(" ").toString()
                        accessInfo = StringBuilder(accessInfo).append(
                                Utils.getString(R.string.deposit_insurance_systems_text_EHL)
                        ).toString()
                    }
                    if (trimmedRegion.equals("EHO", ignoreCase = true)) {
                        info = StringBuilder(info).append(
                                Utils.getString(R.string.deposit_insurance_systems_text_EHO)
                        ).append(" ").toString()
                        accessInfo = StringBuilder(accessInfo).append(
                                Utils.getString(R.string.deposit_insurance_systems_text_EHO)
                        ).toString()
                    }
                    // CUSTOM contributes only when the custom text is at least two characters long
                    // after trimming. formatCustom combines it with the text built so far, so its
                    // place in the list matters.
                    if (trimmedRegion.equals("CUSTOM", ignoreCase = true) &&
                            customizedText.length > 1) {
                        info = DepositInsuranceTextFormatter.formatCustom(info, customizedText)
                        accessInfo = DepositInsuranceTextFormatter
                                .formatCustom(accessInfo, customizedText)
                    }
                }
            }
        }
        // With no recognized codes, the view keeps its layout visibility and text; this method
        // only ever shows it.
        if (!TextUtils.isEmpty(info)) {
            depositInsuranceTextView!!.text = info
            depositInsuranceTextView!!.contentDescription = accessInfo
            depositInsuranceTextView!!.visibility = View.VISIBLE
            // Black text over a visible logo and white otherwise, matching the indicator's color
            // scheme.
            if (isBrandLogoVisible) {
                depositInsuranceTextView!!.setTextColor(blackColor)
            } else {
                depositInsuranceTextView!!.setTextColor(whiteColor)
            }
        }
    }

    override fun onSwitchUser() {
        // Refreshes the biometric view by running onResume again on the fragment registered under
        // the biometric container id.
        getRegisteredFragment(R.id.biometric_fragment_container).onResume()
    }

    /**
     * Event types are matched by their ordinal, so reordering or inserting enum constants silently
     * changes which branch runs. Ordinal 6 resets to the first page only when the event code is 7,
     * and unmatched ordinals are ignored. Pages exist only in the pager layout (pagerAdapter set).
     */
    override fun handleLoginEvent(event: LoginEvent) {
        // Event types are matched by their position in the event type enum
        when (event.state.ordinal) {
			13 -> refreshLoginUi()
			// The dialog has only an OK button and cannot be dismissed with back or an outside
			// touch, so AlertDialogClickListener(this, 0) handles every way out.
			9 -> {
				val message: String? = event.message
				val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
				alertDialog.setTitle(Utils.getString(R.string.Dialog_Error_Msg_Title))
						.setMessage(message)
						.setPositiveButton(Utils.getString(R.string.AlertButton_OK), AlertDialogClickListener(this, 0))
				val alertDialogs: AlertDialog = alertDialog.create()
				alertDialogs.setCancelable(false)
				alertDialogs.setCanceledOnTouchOutside(false)
				alertDialogs.show()

			}
            // Ordinal 12 returns the indicator, and with it the pager, to page 0 in the pager
            // layout; under epoxy login it does nothing.
            12 -> if (pagerAdapter != null) pageIndicator!!.setCurrentItem(0)
			6 -> {
                if (event.code == 7 && pagerAdapter != null) {
                    pageIndicator!!.setCurrentItem(0)
                }
            }
            else -> { }
        }
    }

    /**
     * Each of these listeners starts another screen or routes to one from applicationContext; none
     * of them finishes the login activity.
     */
    inner class MoreClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            startActivity(Intent(applicationContext, MoreOptionsActivity::class.java))
        }
    }

    inner class RegistrationClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            startActivity(Intent(applicationContext, RegistrationActivity::class.java))
        }
    }

    inner class LocationsClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val configuration = ConfigRegistry.get(
                    UnSecureLoginConfiguration::class.java)
            // The native LocationActivity opens only when locations are neither navigated in-app
            // nor configured as a URL page. Otherwise NavigationManager routes by the localized
            // Locations label, with "login_screen" as the source.
            val isPage = configuration != null && configuration.isLocationUrlConfigured
            val isNativeView = Utils.isLocationsNavigatedInApp()

            if (!isNativeView && !isPage)
                startActivity(Intent(applicationContext, LocationActivity::class.java))
            else
                NavigationManager.navigate((this@LoginActivity), Utils.getLocalizedNavigationText(
                    StaticNavigationItem.LOCATIONS.id), "login_screen")
        }
    }

    companion object {
        /**
         * The page index used when the stored login type names neither login page.
         */
        const val ZERO_INDEX = 0
    }
}
