package com.drabenor.apps.videoplayerprime.ui.activities

import android.content.Context
import android.widget.Toast

/**
 * Shows message in a short toast.
 */
@Suppress("FunctionName")
fun MessageToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
