package com.briverel.videosfromjworg;

// DialogClient - Type of ConfirmDialog's third callback target (tertiaryTarget). Nothing assigns
// one, so the dialog calls back its primary target.

public interface DialogClient {
} // DialogClient
