/*
 * Task callback for a user registration request. On an OK task result whose parsed status is 1, it
 * stores the returned user id in LKApplication, saves it, and saves an account entry built from
 * the device id and fixed strings. Any other status calls HomeActivity.requestLogin, and results
 * other than OK are ignored.
 */
package com.solvezo;

import com.solvezo.common.NetworkUtil;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.task.TaskCallbackAdapter;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;

final class RegisterWeiboCallback extends TaskCallbackAdapter {

	private HomeActivity activity;

	RegisterWeiboCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskStarted(TaskHandle taskHandle) {
		// to do nothing
	}

	@Override
	public final void onTaskFinished(TaskHandle taskHandle, TaskResult taskResult, HttpReply httpResponse) {
		if (taskResult == TaskResult.OK) {

			CommonResponse commonResponse = CommonResponse.parseUserResponse(httpResponse);
			if (commonResponse.statusValue == 1) {
				// returnValue1 must hold a decimal long, or Long.parseLong throws
				// NumberFormatException.
				LKApplication.userId = Long.parseLong(commonResponse.returnValue1);
				LKApplication.saveUserId(LKApplication.userId);
				LKApplication.saveAccount(NetworkUtil.getDeviceId(), "111111", "");

			} else {
				// 没有登录上，重新登录
				HomeActivity.requestLogin(activity);
			}
		}
	}

	@Override
	public final String getTaskName() {
		// Name this callback reports for its task.
		return "listerRegisterWeibo";
	}
}
