/*
 * Checks two custom interstitial events against a listener that records every call it receives, so
 * each test compares the recorded calls with one exact list. The listener is a dynamic proxy that
 * records each call as the method name followed by its arguments. The first test drives
 * MCMoPubPlugin with an application context. The second drives an anonymous CustomEventTemplate
 * subclass and reads the messages that Robolectric's ShadowLog captured under tag ADS.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;

import com.selmetix.ads.CustomEventTemplate;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomEventsTest {

	/**
	 * Each test starts with an empty list, because JUnit builds a new instance for every test
	 * method.
	 */
	private final List<String> calls = new ArrayList<>();
	private final CustomEventInterstitial.CustomEventInterstitialListener listener = (CustomEventInterstitial.CustomEventInterstitialListener) Proxy
			.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CustomEventInterstitial.CustomEventInterstitialListener.class},
					(proxy, method, args) -> {
						// A call onInterstitialFailed(INTERNAL_ERROR) is recorded as
						// onInterstitialFailed[INTERNAL_ERROR], while a call without arguments
						// gets args null and is recorded by name alone.
						calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
						return null;
					});

	@Test
	public void pluginOnANonActivityContextFailsToLoadAndThenToShow() {
		MCMoPubPlugin plugin = new MCMoPubPlugin();
		// The application is not an Activity, so loading is expected to report
		// ADAPTER_CONFIGURATION_ERROR and the later show INTERNAL_ERROR, in that order.
		plugin.loadInterstitial(RuntimeEnvironment.getApplication(), listener, null, null);
		plugin.showInterstitial();
		assertEquals(List.of("onInterstitialFailed[ADAPTER_CONFIGURATION_ERROR]", "onInterstitialFailed[INTERNAL_ERROR]"), calls);
	}

	@Test
	public void templateLogsEachCallUnderItsRuntimeClassAndNeverCallsTheListener() {
		// The empty anonymous subclass gets its own runtime name,
		// com.mopub.mobileads.CustomEventsTest$1, so the log check below proves that messages use
		// the runtime class.
		CustomEventInterstitial template = new CustomEventTemplate() {};
		template.loadInterstitial(RuntimeEnvironment.getApplication(), listener, null, null);
		template.showInterstitial();
		template.onInvalidate();
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADS")) {
			logged.add(item.msg);
		}
		String name = template.getClass().getName();
		assertEquals(List.of(name + ": loadInterstitial()", name + ": showInterstitial()", name + ": onInvalidate()"), logged);
		// Had the template called the listener at all, the call would have been recorded here.
		assertEquals(List.of(), calls);
	}
}
