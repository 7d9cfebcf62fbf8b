/*
 * Builds a fresh nested tree of LinkedHashMap and ArrayList objects on each createMap call and
 * returns its root. The tree describes ten app pages, each keyed by a page address. A single local
 * Stack always holds the path from the root to the container now being filled, so nesting is set
 * only by the order of the pushes and pops. Every leaf value is a String, so flags and numbers
 * such as "true" or "10" must be parsed by whoever reads the map. The class keeps no fields, so no
 * state is shared between calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Implements IJsonMapCreator so the tree can be obtained through that interface. The suppression
 * covers the raw Map and ArrayList casts made on the results of stack.peek().
 */
@SuppressWarnings("all")
public class G_en_pages_pages implements IJsonMapCreator {

	// Each nested container is attached to the one on top of the stack, then pushed while it is filled.
	@Override
	public Map<String,Object> createMap(){
		// Typed as Stack<Object> because it holds both maps and lists, so each peek has to be cast
		// to the type the block expects. If pushes and pops fall out of step, a put or add lands
		// on the wrong type and fails with ClassCastException.
		Stack<Object> stack = new Stack<Object>();
		// Capacity 10 matches the ten page entries added below. LinkedHashMap keeps insertion
		// order, so iteration yields pages from exam_preparation through to tab.
		Map<String,Object> root = new LinkedHashMap<String,Object>(10);
		/* pages */ {
			// The root is pushed once here and popped at the very end, so it sits at the bottom of
			// the stack for the whole build.
			stack.push(root);
			/* cmp://com.nd.hy.e-exam/exam_preparation */ {
				// Page key and template hold the same address. The part after the slash becomes
				// page_name, and the host part is split at its last dot into namespace and name;
				// for example, com.nd.hy.e-exam gives namespace com.nd.hy and name e-exam.
				// Capacity 5 equals this page's five keys.
				Map<String, Object> page = new LinkedHashMap<String, Object>(5);
				((Map)stack.peek()).put("cmp://com.nd.hy.e-exam/exam_preparation", page);
				stack.push(page);
				((Map)stack.peek()).put("__type", "component");
				/* component */ {
					// A component map holds exactly name and namespace, hence capacity 2.
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "e-exam");
					((Map)stack.peek()).put("namespace", "com.nd.hy");
					// Popping puts the page map back on top, so page_name and properties go into
					// the page and not into component.
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "exam_preparation");
				/* properties */ {
					// Both property values are stored as strings, not integers.
					Map<String, Object> properties = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					((Map)stack.peek()).put("interval_subjects", "2");
					((Map)stack.peek()).put("interval_time", "10");
					// This pop must come before template is put, or template would end up inside
					// properties.
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.hy.e-exam/exam_preparation");
				// Ends the page, so the root is on top again for the next page key.
				stack.pop();
			}
			/* cmp://com.nd.sdp.uc_component/login */ {
				// Like exam_preparation, this page has no __namespace key, so it holds five
				// entries.
				Map<String, Object> page = new LinkedHashMap<String, Object>(5);
				((Map)stack.peek()).put("cmp://com.nd.sdp.uc_component/login", page);
				stack.push(page);
				((Map)stack.peek()).put("__type", "component");
				/* component */ {
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "uc_component");
					((Map)stack.peek()).put("namespace", "com.nd.sdp");
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "login");
				/* properties */ {
					// Capacity 34 equals the 34 properties put below. LinkedHashMap rounds this to
					// a table of 64 with a resize threshold of 48 at the default 0.75 load factor,
					// so filling it never rehashes. Empty strings mark settings given no value.
					// The two email lists are single comma-separated strings that a reader has to
					// split. login_success_page holds the same address as the tab page's template
					// further down.
					Map<String, Object> properties = new LinkedHashMap<String, Object>(34);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					((Map)stack.peek()).put("account_hint", "请输入帐号");
					((Map)stack.peek()).put("auto_login", "");
					((Map)stack.peek()).put("customer_service_phone", "");
					((Map)stack.peek()).put("email_host_list", "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
					((Map)stack.peek()).put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
					((Map)stack.peek()).put("login_success_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
					((Map)stack.peek()).put("login_uri", "");
					((Map)stack.peek()).put("logo", "login_72efe7aa_logo.png");
					((Map)stack.peek()).put("on_account_register_button_click", "");
					((Map)stack.peek()).put("on_reset_password_button_click", "");
					((Map)stack.peek()).put("open_forget_password", "");
					((Map)stack.peek()).put("open_guide_login", "false");
					((Map)stack.peek()).put("open_need_complete_userinfo", "");
					((Map)stack.peek()).put("open_register_account", "");
					((Map)stack.peek()).put("open_register_account_by_email", "false");
					((Map)stack.peek()).put("open_sms_login", "");
					((Map)stack.peek()).put("open_third_bind", "false");
					((Map)stack.peek()).put("open_third_login", "");
					((Map)stack.peek()).put("open_third_login_text", "");
					((Map)stack.peek()).put("password", "");
					((Map)stack.peek()).put("password_level", "0");
					((Map)stack.peek()).put("psw_hint", "请输入密码");
					((Map)stack.peek()).put("register_success_page", "");
					((Map)stack.peek()).put("show_password_switch", "false");
					((Map)stack.peek()).put("show_user_agreement", "false");
					((Map)stack.peek()).put("take_over_app_key_android", "");
					((Map)stack.peek()).put("take_over_app_key_ios", "");
					((Map)stack.peek()).put("take_over_app_secret_android", "");
					((Map)stack.peek()).put("take_over_app_secret_ios", "");
					((Map)stack.peek()).put("take_over_login_url_android", "");
					((Map)stack.peek()).put("take_over_login_url_ios", "");
					((Map)stack.peek()).put("uc_is_landscape", "");
					((Map)stack.peek()).put("user_agreement_url", "");
					((Map)stack.peek()).put("user_name", "");
					// Pops properties so that template is stored on the login page itself.
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.sdp.uc_component/login");
				stack.pop();
			}
			/* cmp://com.nd.social.im/chat */ {
				// From here on, every im page adds __namespace, the joined form of the component's
				// namespace and name. For example, com.nd.social plus im gives com.nd.social.im,
				// which raises the page map to six keys.
				Map<String, Object> page = new LinkedHashMap<String, Object>(6);
				((Map)stack.peek()).put("cmp://com.nd.social.im/chat", page);
				stack.push(page);
				((Map)stack.peek()).put("__namespace", "com.nd.social.im");
				((Map)stack.peek()).put("__type", "component");
				/* component */ {
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "im");
					((Map)stack.peek()).put("namespace", "com.nd.social");
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "chat");
				/* properties */ {
					Map<String, Object> properties = new LinkedHashMap<String, Object>(3);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					((Map)stack.peek()).put("im_chat_input_spell_check_default", "true");
					((Map)stack.peek()).put("im_flash_chat_enable", "false");
					((Map)stack.peek()).put("im_support_burn_message", "false");
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.social.im/chat");
				stack.pop();
			}
			/* cmp://com.nd.social.im/chat_list */ {
				Map<String, Object> page = new LinkedHashMap<String, Object>(6);
				((Map)stack.peek()).put("cmp://com.nd.social.im/chat_list", page);
				stack.push(page);
				((Map)stack.peek()).put("__namespace", "com.nd.social.im");
				((Map)stack.peek()).put("__type", "component");
				/* component */ {
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "im");
					((Map)stack.peek()).put("namespace", "com.nd.social");
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "chat_list");
				/* properties */ {
					// Nine entries, one of which is the im_nav_menu_sort list rather than a
					// string. In iteration order it sits between im_contact_click and
					// im_recent_all_readed_visible.
					Map<String, Object> properties = new LinkedHashMap<String, Object>(9);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					((Map)stack.peek()).put("im_aide_visable", "true");
					((Map)stack.peek()).put("im_chatlist_top_btn_visible", "false");
					((Map)stack.peek()).put("im_community_enabled", "false");
					((Map)stack.peek()).put("im_contact_click", "");
					/* im_nav_menu_sort */ {
						// A list holds the menu items so that their order is kept by index, from 0
						// to 4.
						ArrayList<Object> imNavMenuSort = new ArrayList<Object>(5);
						((Map)stack.peek()).put("im_nav_menu_sort", imNavMenuSort);
						// While the list is on top, item blocks must cast peek() to ArrayList and
						// call add, not put.
						stack.push(imNavMenuSort);
						/* 0 */ {
							// Each element is a one-key map wrapping a name, not a bare string, so
							// a reader calls get("im_nav_menu_item") on each list element.
							Map<String, Object> item = new LinkedHashMap<String, Object>(1);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("im_nav_menu_item", "friend");
							stack.pop();
						}
						/* 1 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(1);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("im_nav_menu_item", "group");
							stack.pop();
						}
						/* 2 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(1);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("im_nav_menu_item", "official");
							stack.pop();
						}
						/* 3 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(1);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("im_nav_menu_item", "aide");
							stack.pop();
						}
						/* 4 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(1);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("im_nav_menu_item", "qrcode");
							stack.pop();
						}
						// Pops the list so the remaining chat_list properties go into the
						// properties map again.
						stack.pop();
					}
					((Map)stack.peek()).put("im_recent_all_readed_visible", "true");
					((Map)stack.peek()).put("im_recent_more_icon", "");
					((Map)stack.peek()).put("im_recent_more_menu_visible", "true");
					((Map)stack.peek()).put("im_show_contact_tab", "true");
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.social.im/chat_list");
				stack.pop();
			}
			/* cmp://com.nd.social.im/contact */ {
				Map<String, Object> page = new LinkedHashMap<String, Object>(6);
				((Map)stack.peek()).put("cmp://com.nd.social.im/contact", page);
				stack.push(page);
				((Map)stack.peek()).put("__namespace", "com.nd.social.im");
				((Map)stack.peek()).put("__type", "component");
				/* component */ {
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "im");
					((Map)stack.peek()).put("namespace", "com.nd.social");
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "contact");
				/* properties */ {
					// Capacity 1, because the only property is the im_address_nav_sort list. That
					// list is built like im_nav_menu_sort, but with the key im_address_nav_item
					// and four items.
					Map<String, Object> properties = new LinkedHashMap<String, Object>(1);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					/* im_address_nav_sort */ {
						ArrayList<Object> imAddressNavSort = new ArrayList<Object>(4);
						((Map)stack.peek()).put("im_address_nav_sort", imAddressNavSort);
						stack.push(imAddressNavSort);
						/* 0 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(1);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("im_address_nav_item", "friend");
							stack.pop();
						}
						/* 1 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(1);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("im_address_nav_item", "group");
							stack.pop();
						}
						/* 2 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(1);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("im_address_nav_item", "org");
							stack.pop();
						}
						/* 3 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(1);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("im_address_nav_item", "official");
							stack.pop();
						}
						// This pop and the next one unwind the list and then the properties map,
						// leaving the contact page on top for template.
						stack.pop();
					}
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.social.im/contact");
				stack.pop();
			}
			/* cmp://com.nd.social.im/friend_list */ {
				// friend_list, group_detail, new_msg_notify_setting and org_tree repeat the chat
				// page layout and have only flat string properties.
				Map<String, Object> page = new LinkedHashMap<String, Object>(6);
				((Map)stack.peek()).put("cmp://com.nd.social.im/friend_list", page);
				stack.push(page);
				((Map)stack.peek()).put("__namespace", "com.nd.social.im");
				((Map)stack.peek()).put("__type", "component");
				/* component */ {
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "im");
					((Map)stack.peek()).put("namespace", "com.nd.social");
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "friend_list");
				/* properties */ {
					Map<String, Object> properties = new LinkedHashMap<String, Object>(3);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					((Map)stack.peek()).put("im_add_friend_page", "");
					((Map)stack.peek()).put("im_close_friend", "false");
					((Map)stack.peek()).put("im_friend_display_follow", "true");
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.social.im/friend_list");
				stack.pop();
			}
			/* cmp://com.nd.social.im/group_detail */ {
				// Among this page's five properties, im_group_space_url is left as an empty
				// string.
				Map<String, Object> page = new LinkedHashMap<String, Object>(6);
				((Map)stack.peek()).put("cmp://com.nd.social.im/group_detail", page);
				stack.push(page);
				((Map)stack.peek()).put("__namespace", "com.nd.social.im");
				((Map)stack.peek()).put("__type", "component");
				/* component */ {
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "im");
					((Map)stack.peek()).put("namespace", "com.nd.social");
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "group_detail");
				/* properties */ {
					Map<String, Object> properties = new LinkedHashMap<String, Object>(5);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					((Map)stack.peek()).put("im_entry_group_pay_enable", "true");
					((Map)stack.peek()).put("im_group_member_list_cell_click_enable", "true");
					((Map)stack.peek()).put("im_group_space_url", "");
					((Map)stack.peek()).put("im_support_burn_message_group", "false");
					((Map)stack.peek()).put("use_advanced_group_verification", "false");
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.social.im/group_detail");
				stack.pop();
			}
			/* cmp://com.nd.social.im/new_msg_notify_setting */ {
				Map<String, Object> page = new LinkedHashMap<String, Object>(6);
				((Map)stack.peek()).put("cmp://com.nd.social.im/new_msg_notify_setting", page);
				stack.push(page);
				((Map)stack.peek()).put("__namespace", "com.nd.social.im");
				((Map)stack.peek()).put("__type", "component");
				/* component */ {
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "im");
					((Map)stack.peek()).put("namespace", "com.nd.social");
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "new_msg_notify_setting");
				/* properties */ {
					Map<String, Object> properties = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					((Map)stack.peek()).put("im_message_vibrate_remind", "false");
					((Map)stack.peek()).put("im_message_voice_remind", "false");
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.social.im/new_msg_notify_setting");
				stack.pop();
			}
			/* cmp://com.nd.social.im/org_tree */ {
				Map<String, Object> page = new LinkedHashMap<String, Object>(6);
				((Map)stack.peek()).put("cmp://com.nd.social.im/org_tree", page);
				stack.push(page);
				((Map)stack.peek()).put("__namespace", "com.nd.social.im");
				((Map)stack.peek()).put("__type", "component");
				/* component */ {
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "im");
					((Map)stack.peek()).put("namespace", "com.nd.social");
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "org_tree");
				/* properties */ {
					// Nine properties, each a "true" or "false" string.
					Map<String, Object> properties = new LinkedHashMap<String, Object>(9);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					((Map)stack.peek()).put("im_org_code_visable", "true");
					((Map)stack.peek()).put("im_org_increment_enable", "false");
					((Map)stack.peek()).put("im_org_user_cell_click_support_config", "false");
					((Map)stack.peek()).put("im_org_user_name_need_real_name", "true");
					((Map)stack.peek()).put("im_orgtree_visable", "true");
					((Map)stack.peek()).put("im_orgtree_vorg_merge", "false");
					((Map)stack.peek()).put("im_search_orgtree", "true");
					((Map)stack.peek()).put("im_show_org_root_users", "false");
					((Map)stack.peek()).put("im_support_vorg", "true");
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.social.im/org_tree");
				stack.pop();
			}
			/* tab */ {
				// The tab page is keyed by a short name rather than its address. Its template
				// carries the query pageid=tab, which matches this key. Capacity 8 covers
				// _component and _page_name, their unprefixed twins, and __namespace, __type,
				// properties and template.
				Map<String, Object> page = new LinkedHashMap<String, Object>(8);
				((Map)stack.peek()).put("tab", page);
				stack.push(page);
				((Map)stack.peek()).put("__namespace", "com.nd.smartcan.appfactory.main_component");
				((Map)stack.peek()).put("__type", "component");
				/* _component */ {
					// _component and component are built as two separate maps with equal contents,
					// so changing one in the returned tree leaves the other unchanged.
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("_component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "main_component");
					((Map)stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
					stack.pop();
				}
				((Map)stack.peek()).put("_page_name", "main");
				/* component */ {
					Map<String, Object> component = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("component", component);
					stack.push(component);
					((Map)stack.peek()).put("name", "main_component");
					((Map)stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
					stack.pop();
				}
				((Map)stack.peek()).put("page_name", "main");
				/* properties */ {
					// Two entries: the items list, and the page_display string added after the
					// list is closed.
					Map<String, Object> properties = new LinkedHashMap<String, Object>(2);
					((Map)stack.peek()).put("properties", properties);
					stack.push(properties);
					/* items */ {
						// Five tab items, where the list index is the tab position, starting with
						// chat_list at 0. Only that first target is also a page key in this root
						// map; the other four addresses point to pages not listed here.
						ArrayList<Object> items = new ArrayList<Object>(5);
						((Map)stack.peek()).put("items", items);
						stack.push(items);
						/* 0: 沟通 */ {
							// Every tab item has the same seven keys: _not_switch_tab, _stick, the
							// image and image_selected file names, the page address, a param map
							// and the display text.
							Map<String, Object> item = new LinkedHashMap<String, Object>(7);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("_not_switch_tab", "");
							((Map)stack.peek()).put("_stick", "false");
							((Map)stack.peek()).put("image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");
							((Map)stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");
							((Map)stack.peek()).put("page", "cmp://com.nd.social.im/chat_list");
							/* param */ {
								// Capacity 0 is allowed here. The map is pushed and popped with
								// nothing put, so param is an empty map rather than null or
								// absent.
								Map<String, Object> param = new LinkedHashMap<String, Object>(0);
								((Map)stack.peek()).put("param", param);
								stack.push(param);
								stack.pop();
							}
							((Map)stack.peek()).put("text", "沟通");
							stack.pop();
						}
						/* 1: 学习 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(7);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("_not_switch_tab", "");
							((Map)stack.peek()).put("_stick", "false");
							((Map)stack.peek()).put("image", "main_pageid_tab_4e64086f_15e37036_main_image.png");
							((Map)stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_15e37036_main_image_selected.png");
							((Map)stack.peek()).put("page", "cmp://com.nd.hy.elearning/main");
							/* param */ {
								Map<String, Object> param = new LinkedHashMap<String, Object>(0);
								((Map)stack.peek()).put("param", param);
								stack.push(param);
								stack.pop();
							}
							((Map)stack.peek()).put("text", "学习");
							stack.pop();
						}
						/* 2: 微博 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(7);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("_not_switch_tab", "");
							((Map)stack.peek()).put("_stick", "false");
							((Map)stack.peek()).put("image", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");
							((Map)stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");
							((Map)stack.peek()).put("page", "cmp://com.nd.social.weibo/weiboSquareList");
							/* param */ {
								Map<String, Object> param = new LinkedHashMap<String, Object>(0);
								((Map)stack.peek()).put("param", param);
								stack.push(param);
								stack.pop();
							}
							((Map)stack.peek()).put("text", "微博");
							stack.pop();
						}
						/* 3: 问答 */ {
							Map<String, Object> item = new LinkedHashMap<String, Object>(7);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("_not_switch_tab", "");
							((Map)stack.peek()).put("_stick", "false");
							((Map)stack.peek()).put("image", "main_pageid_tab_4e64086f_ff38c2fc_forumhotsectionlist_image.png");
							((Map)stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_ff38c2fc_forumhotsectionlist_image_selected.png");
							((Map)stack.peek()).put("page", "cmp://com.nd.social.forum/forumHotSectionList");
							/* param */ {
								Map<String, Object> param = new LinkedHashMap<String, Object>(0);
								((Map)stack.peek()).put("param", param);
								stack.push(param);
								stack.pop();
							}
							((Map)stack.peek()).put("text", "问答");
							stack.pop();
						}
						/* 4: 我 */ {
							// The last item, at index 4, targets the me page and shows the text 我.
							Map<String, Object> item = new LinkedHashMap<String, Object>(7);
							((ArrayList)stack.peek()).add(item);
							stack.push(item);
							((Map)stack.peek()).put("_not_switch_tab", "");
							((Map)stack.peek()).put("_stick", "");
							((Map)stack.peek()).put("image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");
							((Map)stack.peek()).put("image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");
							((Map)stack.peek()).put("page", "cmp://com.nd.pbl.pblcomponent/me");
							/* param */ {
								Map<String, Object> param = new LinkedHashMap<String, Object>(0);
								((Map)stack.peek()).put("param", param);
								stack.push(param);
								stack.pop();
							}
							((Map)stack.peek()).put("text", "我");
							stack.pop();
						}
						// Pops items, so the properties map is on top again for page_display.
						stack.pop();
					}
					((Map)stack.peek()).put("page_display", "默认页面");
					stack.pop();
				}
				((Map)stack.peek()).put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
				// Pops the tab page, leaving only the root on the stack.
				stack.pop();
			}
			// Balanced pushes and pops mean this pop empties the stack. One extra pop anywhere
			// earlier would have thrown EmptyStackException here.
			stack.pop();
		}
		// The root is returned directly and can be changed by the caller. Each call builds new
		// maps, so such changes do not reach the result of a later call.
		return root;
	}
	
	/**
	 * There are no fields to set up; createMap depends only on its local variables.
	 */
	public G_en_pages_pages(){
		// The condition is the constant false, so the print never runs and construction has no
		// run-time effect. The expression still gives this class a compile-time reference to Hack.
		if(false){System.out.println(Hack.class);}
	}
}
