package contract

/** The profile screens' model (the requests live in presenter.ProfileApi). */
interface ProfileModel
