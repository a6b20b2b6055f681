// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not on Maven Central): a LiveData for events. An observer
// added with observeInActivity/observeInFragment gets each value set after it started observing, once,
// and never the value that was already there.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class EventLiveData<T> : MutableLiveData<T>() {

    private var eventCount = 0

    override fun setValue(value: T?) {
        eventCount++
        super.setValue(value)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) = observeEvents(activity, observer)

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) =
        observeEvents(fragment.viewLifecycleOwner, observer)

    private fun observeEvents(owner: LifecycleOwner, observer: Observer<in T>) {
        var delivered = eventCount
        super.observe(owner) { value ->
            if (eventCount > delivered) {
                delivered = eventCount
                observer.onChanged(value)
            }
        }
    }
}
