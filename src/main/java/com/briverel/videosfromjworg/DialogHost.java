package com.briverel.videosfromjworg;

// DialogHost - Type of ConfirmDialog's second callback target (secondaryTarget). Nothing assigns
// one, so the dialog calls back its primary target.

public interface DialogHost {
} // DialogHost
