/*
 * Contract for turning a JSON string into a single BusinessObject.
 */
package com.library.parsers;

import com.library.basemodels.BusinessObject;

public interface Parser {
	public BusinessObject parse(String jsonStr);
}
