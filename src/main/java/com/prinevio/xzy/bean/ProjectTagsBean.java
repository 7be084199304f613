/*
 * Self-nesting tag node whose field names match the JSON keys directly. _child holds more
 * ProjectTagsBean nodes to any depth, and toString recurses through all of them.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectTagsBean implements Serializable {
   	public String nid;
   	public String pid;
   	public String name;
	public ArrayList<ProjectTagsBean> _child;
	
	public ProjectTagsBean(){
	}

	@Override
	public String toString() {
		return "ProjectTagsBean{" +
				"nid='" + nid + '\'' +
				", pid='" + pid + '\'' +
				", name='" + name + '\'' +
				", _child=" + _child +
				'}';
	}
}
