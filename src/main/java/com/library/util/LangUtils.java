/*
 * Static helpers that build hash codes by folding fields into a running value, and that compare
 * objects and object arrays with null-safe equality.
 */
package com.library.util;

/**
 * A set of utilities that should make implementing hashCode and equals trivial.
 */
public final class LangUtils {

    public static final int HASH_SEED = 17;
    public static final int HASH_OFFSET = 37;

    private LangUtils() {
        // Utility class. Constructor should not be used.
    }

    public static int hashCode(int seed, int hashcode) {
        // Each step multiplies by 37 and adds the field hash, with int overflow wrapping: from
        // HASH_SEED 17, a field hash of 5 gives 17*37+5 = 634.
        return seed * HASH_OFFSET + hashcode;
    }

    public static int hashCode(int seed, boolean b) {
        return hashCode(seed, b ? 1 : 0);
    }

    public static int hashCode(int seed, Object obj) {
        return hashCode(seed, obj != null ? obj.hashCode() : 0);
    }


    public static boolean equals(Object obj1, Object obj2) {
          return obj1 == null ? obj2 == null : obj1.equals(obj2);
      }

    
    /**
     * Two null arrays are equal, while one null array or different lengths are unequal. Otherwise
     * the elements are compared in order with the null-safe equals, stopping at the first
     * mismatch.
     */
    public static boolean equals(Object[] obj1, Object[] obj2){
    	if (obj1 == null) {
			if (obj2 == null) {
				return true;
			}
		} else {
			if (obj2 != null) {
				if (obj1.length == obj2.length) {
					for (int i = 0; i < obj1.length; i++) {
						if (!equals(obj1[i], obj2[i])) {
							return false;
						}
					}
					return true;
				}
			}
		}
		return false; 
    }
}
