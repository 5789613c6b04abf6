/*
 * Empty model for the create-check page, with no members of its own.
 */
package com.pelrotia.moremo.biz.family.checkCreate

import app.base.mvp.PageContract

class FamilyCreateCheckModel : PageContract
