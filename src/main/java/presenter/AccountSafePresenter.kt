package presenter

import com.syveza.app.mvp.ui.activity.AccountManager
import contract.AccountSafeView

/** Joins the account page to AccountManager, which loads and changes the login methods. */
class AccountSafePresenter(view: AccountSafeView) {
    init {
        AccountManager.view = view
    }
}
