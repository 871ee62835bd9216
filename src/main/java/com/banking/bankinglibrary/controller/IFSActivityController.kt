/*
 * Base activity the app's screens extend. onCreate first runs and clears the context-ready
 * listeners queued by addContextListener. onContentChanged picks up the toolbar each time a layout
 * is set, and onPostCreate then sets up its navigation button. Fragments are kept in a sparse
 * array by id, filled by setContentWithFragments, addFragment or registerFragment and read with
 * getRegisteredFragment. While resumed, the screen is the timeout manager's listener: each user
 * interaction resets the idle timer, and the idle event opens the login screen.
 */
package com.banking.bankinglibrary.controller

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.banking.SessionTimeoutManager
import com.banking.bankinglibrary.BankingApplication
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.navigation.NavigationManager
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import lifecycle.ContextReadyListener
import screens.SessionListener

/**
 * Base of the app's screens: the toolbar, the fragments registered under their ids, the
 * injection run once when the context is ready, the navigation hooks a screen overrides, and the
 * session timeout, which the screen in front listens to.
 */
abstract class IFSActivityController : AppCompatActivity(), SessionListener {
    /**
     * Built at construction with this activity. Its action bar calls do nothing until a toolbar or
     * the theme gives the activity an action bar.
     */
    @JvmField var toolbarManager = ToolbarManager(this)
    @JvmField var isBottomNavigationItem = false
    /**
     * The layout's view with id toolbar, if it has one.
     */
    @JvmField var toolbar: View? = null

    /**
     * Listeners must be added before onCreate. onCreate runs them once and clears the list, so
     * later additions are not run.
     */
    private val contextListeners = ArrayList<ContextReadyListener>()
    /**
     * Holds one fragment per id; registering under an id already in use replaces the earlier
     * fragment.
     */
    private val registeredFragments = SparseArray<IFSFragmentController>()

    open val isStartedOnce: Boolean
        get() = false

    open val isLoginScreen: Boolean
        get() = false

    /**
     * The context listeners run once, before the activity itself is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        for (listener in contextListeners) {
            listener.onReady()
        }
        contextListeners.clear()
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate and its setContentView, so the layout's toolbar has already become
        // the action bar that setUpNavigation changes.
        setUpNavigation()
    }

    /**
     * Picks up the layout's toolbar; it becomes the action bar when the theme has none.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        // findViewById gives null when the layout has no toolbar; toolbar is then null and nothing
        // else changes.
        toolbar = findViewById(R.id.toolbar)
        // Only a Toolbar view is made the action bar, and only while the activity has none, so a
        // theme's action bar or one set earlier is kept.
        if (toolbar is Toolbar && supportActionBar == null) {
            setSupportActionBar(toolbar as Toolbar)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resumed screen takes over the timeout listener, so only the screen in front hears
        // of timeouts.
        SessionTimeoutManager.getInstance().listener = this
    }

    override fun onPause() {
        super.onPause()
        val manager = SessionTimeoutManager.getInstance()
        // Clears the listener only if it is still this screen, so a screen that has already taken
        // it over keeps it.
        if (manager.listener === this) {
            manager.listener = null
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // onUserInteraction is called for every key, touch or trackball event dispatched to this
        // activity, so each one calls resetIdle.
        SessionTimeoutManager.getInstance().resetIdle()
    }

    /**
     * The idle timeout (event 1, on the timer's thread) returns to the login screen, which shows
     * the session-timeout alert.
     */
    override fun onSessionEvent(event: Int) {
        // Other event numbers are ignored here.
        if (event == 1) {
            runOnUiThread {
                // CLEAR_TOP finishes the screens above a login screen already in the task, so back
                // does not return to the timed-out screen.
                startActivity(Intent(this, LoginActivity::class.java).putExtra("timeout", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
    }

    /**
     * Queues a listener for the next onCreate, so call it before the activity is created.
     */
    fun addContextListener(listener: ContextReadyListener) {
        contextListeners.add(listener)
    }

    /**
     * The component the screens are injected from.
     */
    fun getComponent(): Any = BankingApplication.component.getActivityComponent()

    /**
     * Screens override this to inject their dependencies; the base does nothing.
     */
    open fun inject() {
    }

    /**
     * Shows the layout and registers the layout's fragments under the given ids. The flag has
     * no effect here.
     */
    fun setContentWithFragments(layoutRes: Int, fragmentIds: IntArray?, flag: Boolean) {
        setContentView(layoutRes)
        if (fragmentIds != null) {
            for (id in fragmentIds) {
                // Looks up fragments the layout declared. Ids with no fragment, or with a fragment
                // of another type, are skipped.
                val fragment = supportFragmentManager.findFragmentById(id)
                if (fragment is IFSFragmentController) {
                    registerFragment(fragment, id)
                }
            }
        }
    }

    /**
     * Puts the fragment into the container, replacing any other fragment there, and registers
     * it under the container id.
     */
    fun addFragment(fragment: Fragment, containerId: Int) {
        // commit() runs the transaction later, so the fragment is registered before it is
        // attached.
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
        if (fragment is IFSFragmentController) {
            registerFragment(fragment, containerId)
        }
    }

    fun registerFragment(fragment: IFSFragmentController, id: Int) {
        registeredFragments.put(id, fragment)
    }

    fun unregisterFragment(id: Int) {
        // Removing an id with nothing registered does nothing.
        registeredFragments.remove(id)
    }

    /**
     * The fragment registered under the id, or null.
     */
    fun getRegisteredFragment(id: Int) = registeredFragments.get(id)

    /**
     * The navigation item this screen stands for; none by default.
     */
    open fun getNavigationItem(): StaticNavigationItem? = null

    /**
     * Read once, in setUpNavigation after creation; changing the answer later does not update the
     * toolbar.
     */
    open fun isNavigationRoot(): Boolean = false

    open fun getActivityType(): Int = 0

    /**
     * Runs after creation: a navigation root gets the toolbar's navigation button.
     */
    open fun setUpNavigation() {
        toolbarManager.setNavigationEnabled(isNavigationRoot())
    }

    /**
     * The screen's onOptionsItemIdSelected gets the id first. Only when it returns false does the
     * platform's handling run.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        onOptionsItemIdSelected(item.itemId) || super.onOptionsItemSelected(item)

    /**
     * Home goes back; other ids are not handled here.
     */
    open fun onOptionsItemIdSelected(id: Int): Boolean {
        // android.R.id.home is the id reported by the action bar's home or up button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Opens the accounts screen, the app's home, and closes this one.
     */
    fun navigateHome() {
        NavigationManager.navigate(this, StaticNavigationItem.ACCOUNTS.id, null)
        finish()
    }

    /**
     * A dialog this screen showed was confirmed; screens that act on it override this.
     */
    open fun onDialogAction() {
    }
}
