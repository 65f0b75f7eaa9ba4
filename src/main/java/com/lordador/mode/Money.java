/*
 * Holds one account entry as six strings with plain getters and setters and no checks.
 * ListAccountActivity parses type as an integer index and sends every field to TakeAccountActivity
 * as an intent extra.
 */
package com.lordador.mode;

public class Money {
	private String id;
	private String type;
	private String name;
	private String sum;
	private String detail;
	private String times;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}
}
