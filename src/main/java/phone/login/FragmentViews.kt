package phone.login

/** The older sign-in code's name for the phone page's views: the program's PhoneInputBinding. */
typealias FragmentViews = phonelogin.ui.PhoneInputBinding
