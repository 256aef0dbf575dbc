package factory

/**
 * The home page router's name for the shared reflective creator.
 */
typealias FragmentCreator = creator.FragmentCreator
