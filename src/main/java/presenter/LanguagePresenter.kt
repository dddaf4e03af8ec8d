package presenter

/** The presenter of screens that only need the base one (web page, remarks, phone entry). */
class LanguagePresenter
