/*
 * Carries four independent Strings, a logo, title, trip text and URL, through plain getters and
 * setters; each starts null and none is validated.
 */
package com.quametix.entity;

import java.io.Serializable;

public class ShareBean implements Serializable{

		private String ShareAppLogo;
		
		private String ShareAppTitle; 
		
		private String ShareAppTrip; 
		
		private String ShareAppUrl; 

		public String getShareAppLogo() {
			return ShareAppLogo;
		}

		/**
		 * The parameter name differs in case from the field, so the bare field name assigns
		 * without a this. prefix.
		 */
		public void setShareAppLogo(String shareAppLogo) {
			ShareAppLogo = shareAppLogo;
		}

		public String getShareAppTitle() {
			return ShareAppTitle;
		}

		public void setShareAppTitle(String shareAppTitle) {
			ShareAppTitle = shareAppTitle;
		}

		public String getShareAppTrip() {
			return ShareAppTrip;
		}

		public void setShareAppTrip(String shareAppTrip) {
			ShareAppTrip = shareAppTrip;
		}

		public String getShareAppUrl() {
			return ShareAppUrl;
		}

		public void setShareAppUrl(String shareAppUrl) {
			ShareAppUrl = shareAppUrl;
		} 
		
}
