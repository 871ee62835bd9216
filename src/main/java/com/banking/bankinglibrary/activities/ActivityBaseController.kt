/*
 * Abstract activity controller base that adds no members to BaseController.
 */
package com.banking.bankinglibrary.activities

import com.banking.bankinglibrary.controller.BaseController

abstract class ActivityBaseController : BaseController() {
}
