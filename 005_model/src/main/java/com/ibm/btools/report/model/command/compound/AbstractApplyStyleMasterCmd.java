package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.modelmanager.copysupport.Copier;
import com.ibm.btools.model.modelmanager.util.RemoveObjectCommand;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.FieldText;
import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Image;
import com.ibm.btools.report.model.PageFooter;
import com.ibm.btools.report.model.PageHeader;
import com.ibm.btools.report.model.ParameterField;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.command.model.AddGlobalParameterToReportContextRPTCmd;
import com.ibm.btools.report.model.command.model.AddParameterFieldToReportContextRPTCmd;
import com.ibm.btools.report.model.command.model.AddUpdateFreeFlowReportElementRPTCmd;
import com.ibm.btools.report.model.command.model.AddUpdateParameterFieldRPTCmd;
import com.ibm.btools.report.model.command.model.RemoveGlobalParameterRPTCmd;
import com.ibm.btools.report.model.command.model.RemoveParameterFieldRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateCellRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateFieldTextRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateImageRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateParameterFieldRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateReportContainerRPTCmd;
import com.ibm.btools.report.model.helper.ReportModelHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Every model change in this class is made through a command passed to appendAndExecute, never by
 * calling setters directly. Subclasses supply the target container.
 */
public abstract class AbstractApplyStyleMasterCmd extends BtCompoundCommand {

    final public static String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

    /**
     * the report master to be applied to the target container
     */
    protected ReportMaster reportMst;

    /**
     * target image directory
     */
    protected String targetImageDir;

    /**
     * source image (from report master) directory
     */
    protected String sourceImageDir;

    /**
     * autosize flag
     */
    protected boolean autosize = true;

    /**
     * first header width
     */
    protected int widthHeaderMst;

    /**
     * first header height
     */
    protected int heightHeaderMst;

    /**
     * first footer width
     */
    protected int widthFooterMst;

    /**
     * first footer height
     */
    protected int heightFooterMst;

    /**
     * referenced report master version id
     */
    protected String referencedMstVersionId;

    /**
     * Merge ReportContext's Fields in this case is the ParameterFields, this method appends the ReportMaster's ParameterFields missing in the
     * targetReportContext and gives unique names to existing ones whose field class differs from the ReportMaster's
     * 
     * @param targetReportContext - it is used as a result
     * @param reportMasterReportContext - it is ReportMaster's reportContext
     * 
     */
    protected void mergeReportContextsBeforeApplyStyleMaster(ReportContext targetReportContext,
             ReportContext reportMasterReportContext) {

        // Global parameters are never matched or copied here. Only plain parameter fields take
        // part in the merge.
        EList reportMasterParameterFields = reportMasterReportContext.getFields();
        // Collects existing ParameterFields whose field class changes, to rename them later.
        Vector fieldsChangingType = new Vector();
        for (int i = 0; i < reportMasterParameterFields.size(); i++) {
            Field reportMasterField = (Field) reportMasterParameterFields.get(i);
            // only plain parameter fields, global parameters are skipped
            if (reportMasterField instanceof ParameterField && !(reportMasterField instanceof GlobalParameter)) {
                // check if the ParameterFields exist in the target report context
                ParameterField existsParameterField = ReportModelHelper.findParameterFieldByName(targetReportContext,
                         reportMasterField.getName());
                // A name match alone is not enough. A target field with the same name but a
                // different field class is kept, but queued for renaming so the master's field can
                // take over the name.
                if (existsParameterField != null
                        && !existsParameterField.getFieldClass().equals(reportMasterField.getFieldClass())) {
                    fieldsChangingType.add(existsParameterField);
                    copyParameterFieldToTargetReportContext(targetReportContext, (ParameterField) reportMasterField);
                }
                // the targetReportContext does not contain the Field
                if (existsParameterField == null) {
                    // Names missing from the target are copied here. A field with a matching name
                    // and class is left as it is and not duplicated.
                    copyParameterFieldToTargetReportContext(targetReportContext, (ParameterField) reportMasterField);
                }// end if (existsParameterField == null)
            }// end if (reportMasterField instanceof ParameterField)

        }// end for
         // now we should find unique names for said parameter fields
        Vector allNames = ReportModelHelper.getAllParameterFieldNames(targetReportContext);
        // The name list is read after the copies above, so it already holds the newly copied
        // master names. This keeps renamed fields from clashing with them. Example: a target
        // "Title" of another class next to a copied master "Title" gets a different unique name.
        if (fieldsChangingType.size() > 0) {
            // This command is passed in so the renaming steps belong to this compound command.
            ReportModelHelper.assignUniqueParameterFieldNames(this, allNames, fieldsChangingType);
        }

        return;
    }

    /**
     * Copies one parameter field (or a global parameter) from the ReportMaster's report context to the target ReportContainer report context.
     * 
     * @param targetRptContext
     * @param field
     * @return
     */
    private ParameterField copyParameterFieldToTargetReportContext(ReportContext targetRptContext, ParameterField field) {
        EObject copyField = null;
        AddUpdateParameterFieldRPTCmd addCommand = null;
        // a global parameter is copied keeping its ids
        GlobalParameter globalField = null;
        // A global parameter keeps its ids in the copy, while a plain parameter field gets new
        // ids. Later lookups by id depend on this difference.
        if (field instanceof GlobalParameter) {
            copyField = Copier.instance().copyDeep(field);
            globalField = (GlobalParameter) copyField;
            addCommand = new AddGlobalParameterToReportContextRPTCmd(globalField, targetRptContext);
        } else {
            copyField = Copier.instance().copyDeepWithNewIDs(field);
            ParameterField rptField = (ParameterField) copyField;
            addCommand = new AddParameterFieldToReportContextRPTCmd(rptField, targetRptContext);
            // if it is an IMAGEURL with a value, copy the image file into the target images folder
            if (rptField.getFieldClass().equals(DataType.IMAGEURL_LITERAL) && rptField.getValue() != null
                    && rptField.getValue().trim().length() > 0) {
                // Runs before the add command so the copied field already holds the new image file
                // name when it joins the target context. The source path is sourceImageDir, the
                // file separator and the stored value, for example "imgs" + "/" + "logo.png".
                CopyImageFileCmd imageCmd = new CopyImageFileCmd();
                imageCmd.setAbsoluteImagePath(sourceImageDir + ReportModelHelper.getFileSeparator() + rptField.getValue());
                imageCmd.setImagesFolderPath(targetImageDir);
                appendAndExecute(imageCmd);
                // now update the field
                UpdateParameterFieldRPTCmd updateValueCmd = new UpdateParameterFieldRPTCmd(rptField);
                updateValueCmd.setValue(imageCmd.getNewImageFileName());
                appendAndExecute(updateValueCmd);
            }// end if copy field is a field and its class is IMAGEURL
        }// end else part of (field instance of global parameter)
        // Added only after any image copy and value update, so the field enters the target context
        // in its final state.
        appendAndExecute(addCommand);
        return (ParameterField) copyField;
    }// end of copyParameterFieldToTargetContext

    /**
     * This method removes from the given report context all parameter fields that are in a header / footer only of the target report container.
     * 
     * return void
     * 
     * @param targetReportContext may be null
     * 
     */
    protected void removeHeaderFooterOnlyParameterFieldsFromContext(ReportContext targetReportContext) {

        // build up the set of all parameter field ids used in the header / footer only
        Set parFieldIdsInHeaderFooterOnly = getParameterFieldIdsInHeaderFooterOnly(getTargetReportContainer());

        // remove these parameter fields from the report context
        if (targetReportContext != null) {
            // The ids come from the target container's own pages, whatever context is passed in.
            // Only fields whose id is in that set are removed.
            EList allParamFields = targetReportContext.getFields();
            // for lack of an iterator, lets go down by index, since we'll be removing stuff
            for (int i = allParamFields.size() - 1; i >= 0; i--) {
                Field curField = (Field) allParamFields.get(i);
                if (curField instanceof ParameterField) {
                    if (parFieldIdsInHeaderFooterOnly.contains(curField.getId())) {
                        RemoveObjectCommand rmFieldCmd = null;
                        // take out that field
                        if (curField instanceof GlobalParameter) {
                            GlobalParameter parField = (GlobalParameter) curField;
                            rmFieldCmd = new RemoveGlobalParameterRPTCmd(parField);
                        } else {
                            ParameterField parField = (ParameterField) curField;
                            rmFieldCmd = new RemoveParameterFieldRPTCmd(parField);
                        }
                        appendAndExecute(rmFieldCmd);
                    }// end if this parameter field is only in the header / footer
                }// end if current field is a parameter field
            }// end field processing loop
        }// end if report context is non-null
        return;
    }// end of removeHeaderFooterOnlyFieldsFromContext

    /**
     * Iterates over all pages and figures out which parameter fields are in the header / footer ONLY; parameter fields that are NOT in any section are NOT
     * in the header only or in the footer only
     * 
     * @param targetRptCont
     * @return A set with all relevant ids
     */
    private Set getParameterFieldIdsInHeaderFooterOnly(ReportContainer targetRptCont) {
        // Ids seen in page headers or footers are collected in one set and ids seen in any other
        // section in a second set. The result is the first set minus the second.
        Set parameterFieldsInHeaderFooterOnly = new HashSet();
        // used to keep track of all field id's NOT in a header / footer
        Set parameterFieldsInRestOfMst = new HashSet();

        // A null container yields an empty set, so nothing is removed.
        if (targetRptCont != null) {
            // iterate over all pages
            EList allPages = targetRptCont.getReportPages();

            for (int i = 0; i < allPages.size(); i++) {
                ReportPage curPage = (ReportPage) allPages.get(i);

                // get all section of said page
                EList allSections = curPage.getSections();
                for (int j = 0; j < allSections.size(); j++) {
                    Section curSection = (Section) allSections.get(j);
                    if (curSection instanceof PageHeader || curSection instanceof PageFooter) {
                        addAllParameterFieldIdsToSet(curSection, parameterFieldsInHeaderFooterOnly);
                    } else {
                        addAllParameterFieldIdsToSet(curSection, parameterFieldsInRestOfMst);
                    }
                }// end for j
            }// end for i
        }// end if target report container is non-null

        // now remove from the field in header only set all fields that also are elsewhere, because those can't be in the header / footer only
        parameterFieldsInHeaderFooterOnly.removeAll(parameterFieldsInRestOfMst);

        return parameterFieldsInHeaderFooterOnly;
    }

    /**
     * This method iterates over all report elements,grouped and otherwise, IN A SECTION and adds all relevant parameter fieldIDs to the set
     * 
     * return void
     * 
     * @param curSection not null
     * @param mod set may be updated
     */
    private void addAllParameterFieldIdsToSet(Section curSection, Set mod) {
        // Covers the elements that getAllReportElements returns for the section. Groups are walked
        // separately below so that nested groups are reached too.
        for (Object element : ReportModelHelper.getAllReportElements(curSection)) {
            Field fieldRef = ReportModelHelper.getReferencedField(element);
            if (fieldRef instanceof ParameterField) {
                mod.add(fieldRef.getId());
            }
        }

        // get all groups inside the section
        EList allGroups = curSection.getGroups();
        if (allGroups != null) {
            for (int tG = 0; tG < allGroups.size(); tG++) {
                Group curGroup = (Group) allGroups.get(tG);
                addAllParameterFieldIdsToSet(curGroup, mod);
            }
        }
        return;
    }// end of addAllParameterFieldIdsToSet(Section,moddable set)

    /**
     * a recursive helper method, it adds all parameterfields of a group and all sub groups, should it have any and adds the to the set passed in
     * 
     * return void
     * 
     * @param curGroup
     * @param mod
     */
    private void addAllParameterFieldIdsToSet(Group curGroup, Set mod) {
        // the field referenced by the group itself
        Field grField = ReportModelHelper.getReferencedField(curGroup);
        // The group's own field reference counts as a use, in addition to the fields of its
        // elements.
        if (grField instanceof ParameterField) {
            mod.add(grField.getId());
        }
        // get all re's of the group
        EList allFreeFlowReportElements = curGroup.getReportElements();
        if (allFreeFlowReportElements != null) {
            for (int groupElCounter = 0; groupElCounter < allFreeFlowReportElements.size(); groupElCounter++) {
                Object curGroupElement = allFreeFlowReportElements.get(groupElCounter);
                // grab the field
                Field grElField = ReportModelHelper.getReferencedField(curGroupElement);
                if (grElField instanceof ParameterField) {
                    mod.add(grElField.getId());
                }
            }
        }

        // now deal with possible sub groups
        EList allSubGroups = curGroup.getChildren();
        // Recurses into every level of subgroups. The set collects ids only, so a field used many
        // times is stored once.
        if (allSubGroups != null) {
            for (int gRC = 0; gRC < allSubGroups.size(); gRC++) {
                Group subGroup = (Group) allSubGroups.get(gRC);
                addAllParameterFieldIdsToSet(subGroup, mod);

            }
        }
    }// end of addAllParameterFieldIdsToSet(Group,mod set)

    /**
     * Return the target report container which will have style master applied
     * 
     * @return
     */
    protected abstract ReportContainer getTargetReportContainer();

    /**
     * Get report content model of target report container
     * 
     * @return target report domain model
     */
    protected ReportContext getTargetReportContext() {
        // Returns null when there is no target container.
        return getTargetReportContainer() != null ? getTargetReportContainer().getReportContext() : null;
    }// end of getTargetReportContext

    /**
     * Update the version id of the last style master report that was applied on the target report container
     * 
     * return void
     * 
     */
    protected void updateReferencedReportMstVersionId() {
        // Records referencedMstVersionId on the target container through a command rather than a
        // direct setter.
        UpdateReportContainerRPTCmd updMstRefCmd = new UpdateReportContainerRPTCmd(getTargetReportContainer());
        updMstRefCmd.setReportMasterVersionId(referencedMstVersionId);
        appendAndExecute(updMstRefCmd);
    }// end of updateReferencedReportMstVersionId

    /**
     * get report content model of master definition
     * 
     * @return master report domain model
     */
    protected ReportContext getMasterReportContext() {
        // Returns null when no report master is set.
        return reportMst != null ? reportMst.getContext() : null;
    }// end of getMasterReportContext

    /**
     * fix report element field reference pointing to master report context to the field in target report's context
     * 
     * @param context
     * @param referenceElement
     */
    protected void fixElementReportContext(ReportContext context, Object referenceElement) {
        // Nothing is changed when the element has no field, or when the context holds no field
        // with the same id. In that case the element keeps its current reference.
        if (context == null || referenceElement == null)
            return;
        Field referencedField = ReportModelHelper.getReferencedField(referenceElement);
        if (referencedField == null) {
            return;
        }
        // find a field in context having the same id with the referenced field
        Field targetField = null;
        // Matches by id, not by name. This relies on the copied field keeping the id of the field
        // the element refers to.
        targetField = ReportModelHelper.findFieldById(context, referencedField.getId());
        if (targetField == null) {
            return;
        }

        // now change the field pointer in referenceElement to new target, using update random element command
        AddUpdateFreeFlowReportElementRPTCmd referenceUpdate = null;
        // Only FieldText, Image and Cell elements get their field reference updated.
        if (referenceElement instanceof FieldText) {
            referenceUpdate = new UpdateFieldTextRPTCmd((FieldText) referenceElement);
            ((UpdateFieldTextRPTCmd) referenceUpdate).setField(targetField);
        } else if (referenceElement instanceof Image) {
            referenceUpdate = new UpdateImageRPTCmd((Image) referenceElement);
            ((UpdateImageRPTCmd) referenceUpdate).setField(targetField);
        } else if (referenceElement instanceof Cell) {
            referenceUpdate = new UpdateCellRPTCmd((Cell) referenceElement);
            ((UpdateCellRPTCmd) referenceUpdate).setField(targetField);
        }
        appendAndExecute(referenceUpdate);
    }// end of fixElementReportContext

    /**
     * fix image got pasted from master report to target report
     * 
     * return void
     * 
     * @param pastedImage
     * @param fullMastImagesPath
     */
    protected void fixImagePasted(Image pastedImage, String fullMastImagesPath) {
        // Images with a null or blank url are left untouched. pastedImage itself must not be null.
        if (pastedImage.getUrl() != null && pastedImage.getUrl().trim().length() > 0) {
            UpdateImageCmd uiCmd = new UpdateImageCmd(pastedImage);
            // The source file is looked up under the master's images path given here, not under
            // sourceImageDir. It is copied into targetImageDir.
            uiCmd.setAbsoluteImagePath(fullMastImagesPath + ReportModelHelper.getFileSeparator() + pastedImage.getUrl());
            uiCmd.setImagesFolderPath(targetImageDir);
            appendAndExecute(uiCmd);
        }// end if image has a url
    }// end fixImagePasted

}
