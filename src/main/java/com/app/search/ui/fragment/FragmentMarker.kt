/*
 * Declares an empty class with no members, state or behavior.
 */
package com.app.search.ui.fragment

class FragmentMarker
