/*
 * Contract for reporting a result, which may be null, under a callback name.
 */
package trip.pay.sdk.base

interface FragmentInteractionListener {
    fun onFragmentInteraction(callbackName: String, result: Any?)
}
