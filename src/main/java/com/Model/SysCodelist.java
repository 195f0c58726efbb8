package com.Model;

/** 代码表: the code-list entry of com.dto under the name ShowEstRedcustomAddRespones imports. */
public class SysCodelist extends com.dto.SysCodelist {
	private static final long serialVersionUID = 1L;
}
