/* Stand-in for the B4A runtime's View wrapper, which no registry serves. */
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
