package com.library.adapter;

import com.library.basemodels.BusinessObject;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.parsers.JSONParser;

/**
 *
 *	ParserAdapter is a factory class to create business object based on type of FeedParam/FeedResponse
 */

public class ParserAdapter {

		/***
		 * Parses the response string with the custom parser of the param if one is set,
		 * otherwise with JSONParser into the param's model class.
		 * @param feedParam
		 * @param feedResponse
		 * @return
		 */

		public static BusinessObject getBusinessObject(FeedParams.FeedParam feedParam, FeedResponse feedResponse) {
			// A custom parser wins. When one is set, modelClassName is ignored and the parser
			// receives the raw response string.
			if (feedParam.customParser != null) {
				return feedParam.customParser.parse(feedResponse.getResonseString());
			} else {
				return JSONParser.getBusinessObject(feedResponse.getResonseString(), feedParam.modelClassName);
			}
		}

}
