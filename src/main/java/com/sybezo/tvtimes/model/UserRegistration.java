/*
 * Carries the result of a third-party registration through two wrapper layers: the outer object
 * holds ThirdPartyUserRegistrationDetails, which holds one ThirdPartyUserRegistration with a
 * userid and a huid. Callers reach the ids through
 * getThirdpartyuserregistrationdetails().getThirdpartyuserregistration(), and either step may
 * return null.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

public class UserRegistration extends BusinessObject
{

    private static final long      serialVersionUID = 1L;
    private ThirdPartyUserRegistrationDetails thirdpartyuserregistrationdetails;

    public ThirdPartyUserRegistrationDetails getThirdpartyuserregistrationdetails()
    {
        return thirdpartyuserregistrationdetails;
    }

    public class ThirdPartyUserRegistrationDetails extends BusinessObject
    {
        private static final long      serialVersionUID = 1L;
        private ThirdPartyUserRegistration thirdpartyuserregistration;

        public ThirdPartyUserRegistration getThirdpartyuserregistration()
        {
            return thirdpartyuserregistration;
        }
    }

    public class ThirdPartyUserRegistration extends BusinessObject
    {
        private static final long serialVersionUID = 1L;
        private String userid;
        private String huid;

        public String getUserid()
        {
            return userid;
        }

        public String getHuid()
        {
            return huid;
        }
    }
}
