/*
 * Holds a single EstNews record for a news detail reply, stored by reference through setEstNews
 * and null until then.
 */
package com.sydalor;

import com.Model.EstNews;
import com.api.HttpApiResponse;

/**
 * 新闻详情返回（new)
 */
public class NewsDetailResponesV2 extends HttpApiResponse{

	private static final long serialVersionUID = -7245936236172071170L;
	
	private EstNews estNews;

	public EstNews getEstNews() {
		return estNews;
	}

	public void setEstNews(EstNews estNews) {
		this.estNews = estNews;
	}
	
	
}
