/* Stand-in for the B4A runtime's Button wrapper, which no registry serves. */
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
}
