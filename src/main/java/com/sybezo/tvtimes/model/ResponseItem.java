/*
 * Wraps a server reply: the outer object holds one Response with a message and a status string.
 * responseFlag is not filled from that data here; it starts false and only setResponseFlag changes
 * it, so its value is whatever a caller last set.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

public class ResponseItem extends BusinessObject
{

    private static final long serialVersionUID = 1L;
    private Response          response;

    public Response getResponse()
    {
        return response;
    }

    public class Response extends BusinessObject
    {

        private static final long serialVersionUID = 1L;
        private String            message;
        private String            responsestatus;
        private boolean           responseFlag     = false;

        public String getResponsestatus()
        {
            return responsestatus;
        }

        public String getMessage()
        {
            return message;
        }

        public boolean isResponseFlag()
        {
            return responseFlag;
        }

        public void setResponseFlag(boolean responseFlag)
        {
            this.responseFlag = responseFlag;
        }

    }

}
