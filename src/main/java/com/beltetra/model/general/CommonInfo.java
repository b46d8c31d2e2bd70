package com.beltetra.model.general;

import java.io.Serializable;

/**
 * One entry of a parameter list (stage, area, position, province, ...): its id, the id of its
 * group and the name shown.
 */
public class CommonInfo implements Serializable {

	private String id;
	/**
	 * pid has only a setter; only id and name are read back.
	 */
	private String pid;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
