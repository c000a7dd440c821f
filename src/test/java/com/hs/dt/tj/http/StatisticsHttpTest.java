package com.hs.dt.tj.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsHttpTest {
	private static final String URL = "http://tj.vendor.example/count/";
	private final List<String> answers = new ArrayList<String>();
	private final CallBack callBack = new CallBack() {
		@Override
		public void DataCallBack(String data, int intCallBackCode) {
			answers.add(intCallBackCode + ":" + data);
		}
	};

	/**
	 * Runs one request on the calling thread. The callback must fire exactly once, and its single
	 * answer comes back as "code:data".
	 */
	private String run(int sendType, String path) {
		Map<String, String> map = new HashMap<String, String>();
		// The space shows the form encoding. It goes out as "a+b" both in the POST body and in the
		// GET query.
		map.put("code", "a b");
		answers.clear();
		new MyRunnable(sendType, RuntimeEnvironment.getApplication(), callBack, URL + path, map, null, 100).run();
		assertEquals(1, answers.size());
		return answers.get(0);
	}

	@Test
	public void postAndGetAnswersReachTheCallback() throws Exception {
		try (StubServer server = new StubServer()) {
			server.answer("/count/exchange.php", "eyJzdWNjIjoxfQ==");
			// Send type 1 posts the map in the body, and type 2 appends it to the URL. Either way
			// the callback gets the answer text unchanged, with the code 100 passed to the
			// runnable.
			assertEquals("100:eyJzdWNjIjoxfQ==", run(1, "exchange.php"));
			List<String> sent = server.requestsTo("/count/exchange.php");
			assertEquals("POST http://tj.vendor.example/count/exchange.php code=a+b", sent.get(0));
			assertEquals("100:eyJzdWNjIjoxfQ==", run(2, "exchange.php"));
			assertTrue(server.requestsTo("/count/exchange.php").get(1).startsWith("GET http://tj.vendor.example/count/exchange.php?code=a+b"));
		}
	}

	@Test
	public void failedAnswersReachTheCallbackAsNull() throws Exception {
		try (StubServer server = new StubServer()) {
			server.answer("/err.php", "server error").answer("/minus.php", "-1");
			assertEquals("100:null", run(1, "err.php"));
			assertEquals("100:null", run(1, "minus.php"));
			// not found: the client answers "-1"
			assertEquals("100:null", run(1, "missing.php"));
			assertEquals("100:null", run(3, "minus.php"));
		}
		// nothing listens where the build's proxy settings point
		assertEquals("100:null", run(1, "exchange.php"));
	}
}
