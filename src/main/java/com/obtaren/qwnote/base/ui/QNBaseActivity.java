/*
 * Abstract AppCompatActivity subclass with no members; subclasses get AppCompatActivity behaviour
 * unchanged.
 */
package com.obtaren.qwnote.base.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class QNBaseActivity extends AppCompatActivity {
}
