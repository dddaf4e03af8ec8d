package app.cylatix.syveza.mvvm.repository

/** The user requests of the coroutine view models (the call's follow goes through CallRepository). */
class UserRepository
