package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 功能描述：
 * <p>生成App_en的 components.json</p>
 */

public class G_en_components_build implements IJsonListCreator{

	/**
	 * Puts component, event, properties, version and versionNumber into res in that order,
	 * replacing any values already under those keys. A null res fails with NullPointerException at
	 * the first put. res stays at the bottom of the stack and every push is matched by a pop, so
	 * each section starts again from res.
	 */
	private void func_62(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		// The capacity is only an initial size hint, and the map still grows past it.
		// LinkedHashMap keeps insertion order, so keys come out in the order they are put.
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "messageadetectionplugin");
		temp.put("namespace", "com.nd.sdp.component");
		stack.pop();
		
		
		// The component map has been popped, so peek returns res again. Without re-reading temp,
		// event would land inside the component map.
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		// versionNumber is free text; other methods in this class use values such as "iOS-1.0.1"
		// and "a-1.6.5".
		temp.put("version", "release");
		temp.put("versionNumber", "0.1");
		
		
		
	}
	
	/**
	 * Same layout as func_62, with its own name, namespace and versionNumber.
	 */
	private void func_63(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "nd-avatarloader");
		temp.put("namespace", "com.nd.sdp.component.common");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "1.0.4.1");
		
		
		
	}
	/**
	 * Same layout as func_62, with its own name, namespace and versionNumber.
	 */
	private void func_64(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "mui-load");
		temp.put("namespace", "com.nd.social");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "iOS-1.0.1");
		
		
		
	}
	/**
	 * Same layout as func_62, with its own name, namespace and versionNumber.
	 */
	private void func_65(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "ui-emotion-panel");
		temp.put("namespace", "com.nd.sdp.component");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "a-1.6.5");
		
		
		
	}
	/**
	 * Same layout as func_62, with its own name, namespace and versionNumber.
	 */
	private void func_66(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "catalogservice");
		temp.put("namespace", "com.nd.sdp.component");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "0.1.5");
		
		
		
	}
	/**
	 * Each event key maps to a one-element list holding one handler map. That map holds the owning
	 * component's name and namespace, the handler name, and sync as the string "1".
	 */
	private void func_67(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "groupshareplug-in");
		temp.put("namespace", "com.nd.sdp.component");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(3));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
			
			
			stack.push(new ArrayList(1));
			eventEntry.put("group_share_event_register_file", stack.peek());	//LEVEL 2.1
			
			{
				ArrayList temp2=(ArrayList)stack.peek();
				stack.push(new LinkedHashMap(3));
				temp2.add(stack.peek());	//LEVEL 3.1
				
				{
					temp=(Map<String,Object>)stack.peek();
					stack.push(new LinkedHashMap(2));
					temp.put("component", stack.peek());	//LEVEL 4.1
					
					{
						temp=(Map<String,Object>)stack.peek();;
						temp.put("name", "groupshareplug-in");
						temp.put("namespace", "com.nd.sdp.component");
						
						stack.pop();
					}
				}
				
				// The component map was popped at 239, but temp still points to it. Re-reading the
				// top of the stack here gets the handler map, so handler and sync sit beside
				// "component" rather than inside it.
				temp=(Map<String,Object>)stack.peek();
				temp.put("handler", "register_file");
				temp.put("sync", "1");
				
				stack.pop();
			}
			
			stack.pop();
			
		}
		
		{
			Map eventEntry=(Map)stack.peek();
			
			
			stack.push(new ArrayList(1));
			eventEntry.put("im_event_group_dismissed", stack.peek());	//LEVEL 2.1
			
			{
				ArrayList temp2=(ArrayList)stack.peek();
				stack.push(new LinkedHashMap(3));
				temp2.add(stack.peek());	//LEVEL 3.1
				
				{
					temp=(Map<String,Object>)stack.peek();
					stack.push(new LinkedHashMap(2));
					temp.put("component", stack.peek());	//LEVEL 4.1
					
					{
						temp=(Map<String,Object>)stack.peek();;
						temp.put("name", "groupshareplug-in");
						temp.put("namespace", "com.nd.sdp.component");
						
						stack.pop();
					}
				}
				
				temp=(Map<String,Object>)stack.peek();
				temp.put("handler", "group_dismissed");
				temp.put("sync", "1");
				
				stack.pop();
			}
			
			stack.pop();
			
		}
		
		{
			Map eventEntry=(Map)stack.peek();
			
			
			stack.push(new ArrayList(1));
			eventEntry.put("im_event_group_share_delete_file", stack.peek());	//LEVEL 2.1
			
			{
				ArrayList temp2=(ArrayList)stack.peek();
				stack.push(new LinkedHashMap(3));
				temp2.add(stack.peek());	//LEVEL 3.1
				
				{
					temp=(Map<String,Object>)stack.peek();
					stack.push(new LinkedHashMap(2));
					temp.put("component", stack.peek());	//LEVEL 4.1
					
					{
						temp=(Map<String,Object>)stack.peek();;
						temp.put("name", "groupshareplug-in");
						temp.put("namespace", "com.nd.sdp.component");
						
						stack.pop();
					}
				}
				
				temp=(Map<String,Object>)stack.peek();
				temp.put("handler", "delete_file");
				temp.put("sync", "1");
				
				stack.pop();
			}
			
			stack.pop();
			
		}
		// Closes the event map; from here on the stack holds only res.
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(1));
		// lazy_init_android is stored as the string "true", not as a boolean.
		temp.put("properties", stack.peek());  //level1
		{
			((Map)stack.peek()).put("lazy_init_android", "true");
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		// Each provider has an empty filter list and a fully qualified name, and the two keep the
		// order they are added in.
		stack.push(new ArrayList(2));
		temp.put("providers", stack.peek());  //level1
		{
			ArrayList eventEntry=(ArrayList)stack.peek();
			
			
			stack.push(new LinkedHashMap(2));
			eventEntry.add(stack.peek());	//LEVEL 2.1
			
			
			temp=(Map<String,Object>)stack.peek();
			stack.push(new ArrayList(0));
				// The filter list is popped before name is put, so peek on the next line returns
				// the provider map.
				temp.put("filter", stack.peek());	//level3
			stack.pop();
			
			((Map)stack.peek()).put("name","com.nd.sdp.component.groupshareplug-in.ServiceNameTaker");
				
			stack.pop();
			
			stack.push(new LinkedHashMap(2));
			eventEntry.add(stack.peek());	//LEVEL 2.2
				
			temp=(Map<String,Object>)stack.peek();
			stack.push(new ArrayList(0));
				temp.put("filter", stack.peek());	//level3
			stack.pop();
			
			((Map)stack.peek()).put("name","com.nd.sdp.component.groupshareplug-in.TokenTaker");
				
			stack.pop();	
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "0.1.1");
		
		
		
	}
	/**
	 * Same layout as func_62 except that properties carries 22 entries.
	 */
	private void func_68(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "pblcomponent");
		temp.put("namespace", "com.nd.pbl");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		// Every value below is a string, including the "true" and "false" flags. Keys with empty
		// strings are still written, not left out.
		stack.push(new LinkedHashMap(22));
		temp.put("properties", stack.peek());  //level1
		{
			temp=(Map<String,Object>)stack.peek();
			temp.put("add_friends", "true");
			temp.put("auto_sign", "true");
			temp.put("card_msg_logout", "false");
			temp.put("credentials_icon", "");
			temp.put("credentials_name", "");
			temp.put("lazy_init_android", "false");
			temp.put("me_function", "true");
			temp.put("me_head", "true");
			temp.put("me_head_credentials", "false");
			temp.put("me_head_second", "true");
			temp.put("me_head_second_page", "");
			temp.put("me_head_send_flower", "false");
			temp.put("me_mascot", "false");
			temp.put("me_zone", "true");
			temp.put("org_name", "");
			temp.put("send_msg", "true");
			temp.put("show_crush", "false");
			temp.put("show_qrcode", "false");
			temp.put("show_relationship", "false");
			temp.put("show_suspend_sign", "false");
			temp.put("sign_type", "");
			temp.put("use_task2", "");
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "0.1.211");
		
		
		
	}


}
