package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The actions a minutes record offers on the home list's rows and the detail title bar: favourite
 * on/off and delete (with a confirmation), over AppState's MinutesDetailGateway. After a change on
 * the server every list that shows minutes reloads (AppState.refreshTaskList).
 */
public final class MinutesViewActionHelper {
    public static final MinutesViewActionHelper instance = new MinutesViewActionHelper();

    private MinutesViewActionHelper() {
    }

    /** Turns the favourite on when it is off (a null collected counts as off), and off when it is on. */
    public final void toggleCollected(Context context, PortalTaskModel task) {
        boolean collect = !Boolean.TRUE.equals(task.collected);
        gateway().setCollected(task.uuid == null ? "" : task.uuid, collect, new ResultCallback<Unit>() {
            @Override
            public void onError(ServiceError error) {
                Toast.makeText(context, R.string.minutes_collect_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Unit result) {
                task.collected = collect;
                AppState.INSTANCE.notifyMinutesItemUpdated(task.uuid);
                AppState.INSTANCE.refreshTaskList();
            }
        });
    }

    /** Asks before deleting; after the server deleted the record, onDeleted runs (the detail screen closes). */
    public final void showDeleteConfirm(Context context, PortalTaskModel task, Function0<Unit> onDeleted) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.delete_confirmation_title)
                .setMessage(R.string.delete_confirmation_message)
                .setNegativeButton(R.string.minutes_delete_cancel, null)
                .setPositiveButton(R.string.action_delete, (dialog, which) -> delete(context, task, onDeleted))
                .show();
    }

    private void delete(Context context, PortalTaskModel task, Function0<Unit> onDeleted) {
        gateway().deleteTask(task.uuid == null ? "" : task.uuid, task.taskId, task.businessType, new ResultCallback<Unit>() {
            @Override
            public void onError(ServiceError error) {
                Toast.makeText(context, R.string.minutes_delete_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Unit result) {
                AppState.INSTANCE.refreshTaskList();
                if (onDeleted != null) {
                    onDeleted.invoke();
                }
            }
        });
    }

    /** Opens the record's page on the detail screen, as the list does. */
    public final void openMinutesWebPage(Context context, PortalTaskModel task) {
        Intent intent = com.obtaren.qwnote.saas.detail.MinutesDetailActivity.newIntentByPortalTask(context, task);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shares the record's title (or the given text) through the system share sheet. */
    public final void shareItem(Context context, PortalTaskModel task, String text) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text != null ? text : (task.title == null ? "" : task.title));
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Bit 4 of mask leaves text at its default (the title). */
    public static void shareItem$default(MinutesViewActionHelper helper, Context context, PortalTaskModel task, String text, int mask, Object marker) {
        helper.shareItem(context, task, (mask & 4) != 0 ? null : text);
    }

    /** The title bar's more button: favourite on/off and delete; the screen closes once its record is deleted. */
    public final void showMoreActions(Context context, PortalTaskModel task) {
        CharSequence[] items = {
                context.getText(Boolean.TRUE.equals(task.collected) ? R.string.menu_collected : R.string.menu_collect),
                context.getText(R.string.menu_delete)};
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        toggleCollected(context, task);
                    } else {
                        showDeleteConfirm(context, task, () -> {
                            if (context instanceof android.app.Activity) {
                                ((android.app.Activity) context).finish();
                            }
                            return Unit.INSTANCE;
                        });
                    }
                })
                .show();
    }

    /** The title bar's share entry: the record's title through the system share sheet. */
    public final void openRelatedPage(Context context, PortalTaskModel task) {
        shareItem(context, task, null);
    }

    /**
     * The title bar's translate entry: picks the language the page shows the transcript in, from the
     * languages the server offers for this minutes (MinutesDetailGateway.loadLanguages); the view
     * model's language state carries it to the page. A paid (commerce) language is not picked: the
     * server's prompt for it is shown instead. No list: a toast says translation is unavailable.
     */
    public final void showTranslateDialog(androidx.fragment.app.Fragment fragment, MinutesDetailViewModel viewModel) {
        Context context = fragment.requireContext();
        gateway().loadLanguages(viewModel.getTaskUuid(), new ResultCallback<MinutesTranslateLanguages>() {
            @Override
            public void onSuccess(MinutesTranslateLanguages offered) {
                java.util.List<TranslateLanguage> languages = offered.languages;
                if (!fragment.isAdded()) {
                    return;
                }
                if (languages.isEmpty()) {
                    onError(null);
                    return;
                }
                CharSequence[] names = new CharSequence[languages.size()];
                for (int i = 0; i < names.length; i++) {
                    TranslateLanguage language = languages.get(i);
                    names[i] = language.langText.isEmpty() ? language.key : language.langText;
                }
                MinutesTranslateSelection current = viewModel.languageStateLive.getValue();
                new AlertDialog.Builder(context)
                        .setItems(names, (dialog, which) -> {
                            TranslateLanguage picked = languages.get(which);
                            if (picked.commerce) {
                                String prompt = offered.commerceText.isEmpty() ? offered.unavailableToast : offered.commerceText;
                                Toast.makeText(context, prompt.isEmpty() ? context.getString(R.string.translate_unavailable) : prompt, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            viewModel.updateLanguage(new MinutesTranslateSelection(picked.key, current != null && current.bilingual));
                            viewModel.bumpTranslateCount();
                        })
                        .show();
            }

            @Override
            public void onError(ServiceError error) {
                Toast.makeText(context, R.string.translate_unavailable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The export sheet (MinutesExportDialog) for the record's transcript or summary, in its original text. */
    public final void exportTextContent(Context context, PortalTaskModel task, ExportContentType type) {
        showExportDialog(context, task, type, null);
    }

    /**
     * The title bar's export: the transcript's export sheet; with the page's translation selected, the
     * sheet also offers the original, the translation or both (MinutesExportDialog's text option).
     */
    public final void showExportSheet(Context context, PortalTaskModel task, MinutesTranslateSelection selection) {
        showExportDialog(context, task, ExportContentType.TRANSCRIPT, selection);
    }

    private void showExportDialog(Context context, PortalTaskModel task, ExportContentType type, MinutesTranslateSelection selection) {
        String lang = selection == null || selection.selectLan.isEmpty() ? null : selection.selectLan;
        new MinutesExportDialog(context, type, lang != null, ExportFileType.TXT, java.util.Arrays.asList(ExportFileType.values()),
                (options, dialog) -> {
                    // Text option 0 is the original; 1 the translation; 2 the original with the translation.
                    String target = options.selectedOption == 0 ? null : lang;
                    exportText(context, task, type, options.fileType, options.optionOneChecked, options.optionTwoChecked, target,
                            target != null && options.selectedOption == 2, dialog);
                    return Unit.INSTANCE;
                }).showDialog();
    }

    /** The transcript page's export entry: the transcript, in the page's translate selection, as text into the app's files. */
    public final void exportTranscript(Context context, PortalTaskModel task, MinutesTranslateSelection selection) {
        String lang = selection == null || selection.selectLan.isEmpty() ? null : selection.selectLan;
        exportText(context, task, ExportContentType.TRANSCRIPT, lang, selection != null && selection.bilingual);
    }

    /** The transcript page's copy entry: the transcript's text, in the page's translate selection, onto the clipboard. */
    public final void copyTranscript(Context context, PortalTaskModel task, MinutesTranslateSelection selection) {
        String uuid = task.uuid == null ? "" : task.uuid;
        String lang = selection == null || selection.selectLan.isEmpty() ? null : selection.selectLan;
        java.io.File target = new java.io.File(context.getCacheDir(), uuid + "-copy.txt");
        new MinutesExportFileLoader(gateway()).requestExport(uuid, ExportContentType.TRANSCRIPT, "TXT", target, true, true, lang,
                selection != null && selection.bilingual, progress -> Unit.INSTANCE, new ResultCallback<java.io.File>() {
                    @Override
                    public void onError(ServiceError error) {
                        Toast.makeText(context, R.string.copy_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(java.io.File file) {
                        String text;
                        try {
                            text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
                        } catch (java.io.IOException e) {
                            onError(null);
                            return;
                        } finally {
                            file.delete();
                        }
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(task.title, text));
                        Toast.makeText(context, R.string.copy_done, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void exportText(Context context, PortalTaskModel task, ExportContentType type, String lang, boolean bilingual) {
        exportText(context, task, type, ExportFileType.TXT, true, true, lang, bilingual, null);
    }

    /** Exports into the app's files and says where it went; the sheet, when given, shows the progress and closes when done. */
    private void exportText(Context context, PortalTaskModel task, ExportContentType type, ExportFileType fileType, boolean speaker,
                            boolean timestamp, String lang, boolean bilingual, MinutesExportDialog sheet) {
        String uuid = task.uuid == null ? "" : task.uuid;
        java.io.File target = new java.io.File(new java.io.File(context.getFilesDir(), "exports"),
                uuid + "-" + type.name().toLowerCase(java.util.Locale.ROOT) + "." + fileType.extension);
        target.getParentFile().mkdirs();
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new MinutesExportFileLoader(gateway()).requestExport(uuid, type, fileType.requestName, target, speaker, timestamp, lang, bilingual,
                progress -> {
                    if (sheet != null) {
                        main.post(() -> sheet.setProgressText(progress));
                    }
                    return Unit.INSTANCE;
                }, new ResultCallback<java.io.File>() {
                    @Override
                    public void onError(ServiceError error) {
                        if (sheet != null) {
                            sheet.resetExportButton();
                        }
                        Toast.makeText(context, R.string.export_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(java.io.File file) {
                        if (sheet != null) {
                            sheet.dismiss();
                        }
                        Toast.makeText(context, context.getString(R.string.export_saved, file.getPath()), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The title bar's audio export while the minutes is transcribing (DetailActionH): the minutes'
     * audio (the server's download url, MinutesAudioExportLoader) into the app's files.
     */
    public final void exportAudioToDinger(Context context, PortalTaskModel task) {
        String uuid = task.uuid == null ? "" : task.uuid;
        java.io.File target = new java.io.File(new java.io.File(context.getFilesDir(), "exports"), uuid + "-audio.m4a");
        target.getParentFile().mkdirs();
        new MinutesAudioExportLoader(gateway()).load(uuid, "", target, progress -> Unit.INSTANCE, new ResultCallback<java.io.File>() {
            @Override
            public void onError(ServiceError error) {
                Toast.makeText(context, R.string.export_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(java.io.File file) {
                Toast.makeText(context, context.getString(R.string.export_saved, file.getPath()), Toast.LENGTH_LONG).show();
            }
        });
    }

    private static MinutesDetailGateway gateway() {
        AppState.installMinutesDetailGateway();
        return AppState.minutesDetailGateway;
    }
}
