/*
 * Holds the JSON result of a create-directory call, with Jackson binding each field by its
 * property name and ignoring unknown fields. buildNetDiskDentry turns the result into a
 * NetDiskDentry marked as a directory, keeping both the raw time strings and their parsed epoch
 * milliseconds.
 */
package com.nd.android.sdp.netdisk.sdk.model.result.dir;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskFileType;
import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;
import com.nd.sdp.imapp.fix.Hack;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 创建目录的返回结果
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class ResultPostCreateDir implements NetDiskFileType{
	
	@JsonProperty( "create_time" )
	private String create_time;
	
	@JsonProperty( "id" )
	private long id;
	
	@JsonProperty( "name" )
	private String name;
	
	@JsonProperty( "parent_id" )
	private long parent_id;
	
	@JsonProperty( "update_time" )
	private String update_time;
	
	public ResultPostCreateDir() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public NetDiskDentry buildNetDiskDentry() {
		NetDiskDentry dentry = new NetDiskDentry();
		dentry.setId(id);
		dentry.setParentId(parent_id);
		dentry.setName(name);
		// The dentry is always marked as a directory, because this result comes only from creating
		// a directory.
		dentry.setIsDir(1);

		// The raw strings are kept as well as the parsed values, so callers have the server text
		// even when parsing fails.
		dentry.setCreateTimeStamp(create_time);
		dentry.setUpdateTimeStamp(update_time);
		
		// A new formatter is made for each call because SimpleDateFormat is not thread-safe. Z
		// expects an RFC 822 zone offset such as +0800.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		// Each time is parsed in its own try, so a bad create_time still lets update_time be set.
		// A ParseException leaves that millisecond value unset, and the dentry is still returned.
		try {
			dentry.setCreateTime(sdf.parse(create_time).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			dentry.setUpdateTime(sdf.parse(update_time).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return dentry;
	}
	
	/**
	 * @return the create_time
	 */
	public String getCreate_time() {
		return create_time;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the parent_id
	 */
	public long getParent_id() {
		return parent_id;
	}

	/**
	 * @return the update_time
	 */
	public String getUpdate_time() {
		return update_time;
	}

	/**
	 * @param create_time the create_time to set
	 */
	public void setCreate_time( String create_time ) {
		this.create_time = create_time;
	}

	/**
	 * @param id the id to set
	 */
	public void setId( long id ) {
		this.id = id;
	}

	/**
	 * @param name the name to set
	 */
	public void setName( String name ) {
		this.name = name;
	}

	/**
	 * @param parent_id the parent_id to set
	 */
	public void setParent_id( long parent_id ) {
		this.parent_id = parent_id;
	}

	/**
	 * @param update_time the update_time to set
	 */
	public void setUpdate_time( String update_time ) {
		this.update_time = update_time;
	}
	
}
