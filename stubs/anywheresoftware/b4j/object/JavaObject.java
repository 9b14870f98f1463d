/* Stand-in for the JavaObject library, which no registry serves: constructors and methods by name. */
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Fields, events and context objects are not available here, unlike the real JavaObject, which
 * also offers GetField, SetField, CreateEvent and InitializeContext.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
		Object[] args = params == null ? new Object[0] : params;
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (fits(c.getParameterTypes(), args)) {
				setObject(c.newInstance(args));
				return this;
			}
		}
		throw new NoSuchMethodException(className + " constructor");
	}

	/** A static method where the object is a class, else an instance method. */
	public Object RunMethod(String method, Object[] params) throws Exception {
		Object[] args = params == null ? new Object[0] : params;
		Object target = getObject();
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(method) && fits(m.getParameterTypes(), args))
				return m.invoke(target instanceof Class ? null : target, args);
		}
		throw new NoSuchMethodException(cls.getName() + "." + method);
	}

	public JavaObject RunMethodJO(String method, Object[] params) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(method, params));
		return jo;
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			if (args[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
				return false;
		}
		return true;
	}
}
