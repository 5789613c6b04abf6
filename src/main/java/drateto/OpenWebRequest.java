/*
 * Plain holder for a page-open request: title, URL, serializable params and the code later used as
 * the launch request code. Builder fills one instance in place.
 */
package drateto;

import java.io.Serializable;

/**
 * 网页打开请求。
 */
public class OpenWebRequest {
	public String title;
	public String url;
	public Serializable params;
    
	/**
	 * Stays -1 unless set through the builder.
	 */
	public int resultCode = -1;

	public int getResultCode() {
		return resultCode;
	}
	
	public Serializable getParams() {
		return params;
	}

	public String getTitle() {
		return title;
	}


	public String getUrl() {
		return url;
	}

	public static class Builder {
		public OpenWebRequest request;

		public Builder() {
			request = new OpenWebRequest();
		}
		/**
		 * Returns the very object the builder keeps editing, so builder calls made afterwards
		 * still change it.
		 */
		public OpenWebRequest build() {
			return request;
		}

		public Builder title(String title) {
			request.title = title;
			return this;
		}

		public Builder url(String url) {
			request.url = url;
			return this;
		}

		public Builder params(Serializable params) {
			request.params = params;
			return this;
		}

		public Builder resultCode(int resultCode) {
			request.resultCode = resultCode;
			return this;
		}


	}

}
