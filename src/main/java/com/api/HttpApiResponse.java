package com.api;

import java.io.Serializable;

/**
 * Api 响应. The subclasses add the reply's data fields; this class holds only the server's
 * success flag, so it declares none of their field names.
 */
public class HttpApiResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean opflag;

	public boolean getOpflag() {
		return opflag;
	}

}
