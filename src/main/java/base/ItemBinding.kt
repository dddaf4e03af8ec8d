package base

/** The row binding an adapter hands to its item-click listener. */
typealias ItemBinding = androidx.viewbinding.ViewBinding
