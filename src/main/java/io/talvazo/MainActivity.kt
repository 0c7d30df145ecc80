/*
 * A screen whose behaviour comes entirely from BaseActivity, with no code of its own.
 */
package io.talvazo

import io.talvazo.base.BaseActivity

class MainActivity : BaseActivity()
