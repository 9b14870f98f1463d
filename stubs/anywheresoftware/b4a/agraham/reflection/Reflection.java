/* Stand-in for the Reflection library, which no registry serves: calls on Target by name. */
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod2(String method, String param, String type) throws Exception {
		return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, param);
	}
}
