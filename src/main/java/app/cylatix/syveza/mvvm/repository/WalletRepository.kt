package app.cylatix.syveza.mvvm.repository

/** The wallet requests of the coroutine view models (the call's balance goes through CallRepository). */
class WalletRepository
