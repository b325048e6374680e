/*
 * Maps an integer code to one fixed operation on target, so callers choose an operation by number
 * instead of calling it directly. invoke casts target to the type that each code needs (List,
 * Class or Activity) and, where needed, reads args[0] as an index or an element. A target of the
 * wrong type throws ClassCastException, and any code outside 0 to 8 throws
 * IllegalArgumentException.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Runs the calls that ApplicationClass hands over by code: the clock, its activity name list,
 * an object's class and simple name, and an activity's configuration change state.
 */
public final class MethodDispatcher {
    public static final int dispatchCodeCurrentTimeMillis = 0;
    public static final int dispatchCodeIsEmpty = 1;
    public static final int dispatchCodeSize = 2;
    public static final int dispatchCodeGet = 3;
    public static final int dispatchCodeAdd = 4;
    public static final int dispatchCodeRemove = 5;
    public static final int dispatchCodeClass = 6;
    public static final int dispatchCodeSimpleName = 7;
    public static final int dispatchCodeIsChangingConfigurations = 8;

    private MethodDispatcher() {
    }

    /**
     * The unchecked casts to List<Object> let add accept any element, so the list's real element
     * type is not checked here.
     */
    @SuppressWarnings("unchecked")
    public static Object invoke(Object target, int code, Object[] args) {
        switch (code) {
            case dispatchCodeCurrentTimeMillis:
                return System.currentTimeMillis();
            case dispatchCodeIsEmpty:
                return ((List<Object>) target).isEmpty();
            case dispatchCodeSize:
                return ((List<Object>) target).size();
            case dispatchCodeGet:
                // args[0] must be a boxed Integer. A null args array throws before the list is
                // read.
                return ((List<Object>) target).get((Integer) args[0]);
            case dispatchCodeAdd:
                return ((List<Object>) target).add(args[0]);
            case dispatchCodeRemove:
                // Unboxing to int selects List.remove(int index), so the element at that position
                // is removed and returned. Passing the Integer itself would call remove(Object)
                // and return a boolean instead.
                return ((List<Object>) target).remove((int) (Integer) args[0]);
            case dispatchCodeClass:
                return target.getClass();
            case dispatchCodeSimpleName:
                // target must already be a Class, such as the result of code 6, so reading a
                // simple name takes two calls: first the class, then its name.
                return ((Class<?>) target).getSimpleName();
            case dispatchCodeIsChangingConfigurations:
                return ((Activity) target).isChangingConfigurations();
            default:
                throw new IllegalArgumentException("Unknown dispatch code: " + code);
        }
    }
}
