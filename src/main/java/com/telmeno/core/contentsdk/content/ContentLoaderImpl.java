/*
 * Opens content screens and looks up content entries for callers. Each open method builds a new
 * ContentRequestTask, passes it the content id taken from its argument and the argument itself,
 * then calls load(); the fetched configuration is dispatched later by that task. Lookups go to one
 * ContentSceneFactory, which is created on the first findEntry or findSection call and then shared
 * by both.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.InfoConfig;

import unnamed.ConfigRegistry;
import unnamed.ContentInfoResult;
import unnamed.IntegralLauncher;
import unnamed.Request2;
import unnamed.Settings2;

final class ContentLoaderImpl implements ContentOpener {

	// 场景工厂
	private ConfigRegistry delegate;

	@Override
	public void openContent(Activity activity, InfoConfig info) {
		long startTime = System.currentTimeMillis();
		// The activity goes in only as a Context, so the task's activity field is never set; this
		// works because the InfoConfig branch in ContentRequestTask uses the application context.
		openContentWithContext(activity, info);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1698116270146L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void openContentWithContext(Context context, InfoConfig info) {
		long startTime = System.currentTimeMillis();
		// A null info gives a null content id, and the request is still sent; when it returns,
		// dispatchConfig and onErrorResponse match no type, so nothing is shown or reported.
		new ContentRequestTask(context)
				.setContentId(null == info ? null : info.getKey())
				.setInfo(info)
				.load();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1698116270146L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void openFeed(Activity activity, Settings2 feedInfo) {
		long startTime = System.currentTimeMillis();
		// Feed and detail need setActivity, because their modules receive the activity when they
		// start.
		new ContentRequestTask(activity)
				.setActivity(activity)
				.setContentId(null == feedInfo ? null : feedInfo.getTag())
				.setInfo(feedInfo)
				.load();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1698116270146L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void openDetail(Activity activity, Request2 idInfo) {
		long startTime = System.currentTimeMillis();
		new ContentRequestTask(activity)
				.setActivity(activity)
				.setContentId(null == idInfo ? null : idInfo.getName())
				.setInfo(idInfo)
				.load();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1698116270146L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public ContentInfoResult findEntry(String key) {
		long startTime = System.currentTimeMillis();
		// Created on demand, so the open methods never build the factory.
		if (null == delegate) {
			delegate = new ContentSceneFactory();
		}
		ContentInfoResult result = delegate.findEntry(key);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1698116270146L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
		}
		return result;
	}

	@Override
	public IntegralLauncher findSection(String key) {
		long startTime = System.currentTimeMillis();
		if (null == delegate) {
			delegate = new ContentSceneFactory();
		}
		IntegralLauncher scene = delegate.findSection(key);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1698116270146L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return scene;
	}

}
