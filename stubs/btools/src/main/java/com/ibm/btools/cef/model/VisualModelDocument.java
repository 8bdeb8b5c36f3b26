package com.ibm.btools.cef.model;

/**
 * Stand-in for the modelling product's diagram document (not available): its root content and the
 * content shown now.
 */
public class VisualModelDocument {
	private CommonContainerModel rootContent = new CommonContainerModel();
	private CommonContainerModel currentContent;

	public CommonContainerModel getRootContent() {
		return rootContent;
	}

	public CommonContainerModel getCurrentContent() {
		return currentContent != null ? currentContent : rootContent;
	}

	public void setCurrentContent(CommonContainerModel content) {
		currentContent = content;
	}
}
