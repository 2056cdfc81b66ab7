/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Usuario de la seguridad: cuenta, clave guardada, estado y dispositivos.
 */
@Entity
@Table(name = "KSSEGTUSER")
public class UserDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "USERID")
	private String userId;

	@Column(name = "USERNOM")
	private String userName;

	@Column(name = "USERCOMNOM")
	private String userCompleteName;

	@Column(name = "USEREMAIL")
	private String userEmail;

	@Column(name = "USERTYPEID")
	private String userTypeId;

	@Column(name = "USERSTATUS")
	private String userStatus;

	@Column(name = "USERPASSWORD")
	private String userRawPassword;

	@Column(name = "USERPASSWORDENCRYPTED")
	private String userPasswordEncrypted;

	@Column(name = "USERPASSWORDCADUCITYDATE")
	private String userPasswordCaducityDateS;

	@Column(name = "USERSECRETQUESTION")
	private String userSecretQuestion;

	@Column(name = "USERSECRETQUESTIONANSWER")
	private String userSecretQuestionAnswer;

	@Column(name = "REGISTERUSERID")
	private String registerUserId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "REGISTERDATE")
	private Date registerDate;

	@Column(name = "LASTMODIFIERUSERID")
	private String lastModifierUserId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LASTMODIFICATIONDATE")
	private Date lastModificationDate;

	/** Clave en claro enviada para ingresar, crear o cambiar la clave; no se guarda. */
	@Transient
	private String userPassword;

	/** Conjunto (no bolsa): una busqueda puede unir y cargar a la vez los dispositivos del usuario y los sistemas de cada dispositivo. */
	@OneToMany
	@JoinColumn(name = "USERID", referencedColumnName = "USERID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Set<UserDeviceDto> userDeviceDtoLst;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCompleteName() {
		return userCompleteName;
	}

	public void setUserCompleteName(String userCompleteName) {
		this.userCompleteName = userCompleteName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserTypeId() {
		return userTypeId;
	}

	public void setUserTypeId(String userTypeId) {
		this.userTypeId = userTypeId;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getUserRawPassword() {
		return userRawPassword;
	}

	public void setUserRawPassword(String userRawPassword) {
		this.userRawPassword = userRawPassword;
	}

	public String getUserPasswordEncrypted() {
		return userPasswordEncrypted;
	}

	public void setUserPasswordEncrypted(String userPasswordEncrypted) {
		this.userPasswordEncrypted = userPasswordEncrypted;
	}

	public String getUserPasswordCaducityDateS() {
		return userPasswordCaducityDateS;
	}

	public void setUserPasswordCaducityDateS(String userPasswordCaducityDateS) {
		this.userPasswordCaducityDateS = userPasswordCaducityDateS;
	}

	public String getUserSecretQuestion() {
		return userSecretQuestion;
	}

	public void setUserSecretQuestion(String userSecretQuestion) {
		this.userSecretQuestion = userSecretQuestion;
	}

	public String getUserSecretQuestionAnswer() {
		return userSecretQuestionAnswer;
	}

	public void setUserSecretQuestionAnswer(String userSecretQuestionAnswer) {
		this.userSecretQuestionAnswer = userSecretQuestionAnswer;
	}

	public String getRegisterUserId() {
		return registerUserId;
	}

	public void setRegisterUserId(String registerUserId) {
		this.registerUserId = registerUserId;
	}

	public Date getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}

	public String getLastModifierUserId() {
		return lastModifierUserId;
	}

	public void setLastModifierUserId(String lastModifierUserId) {
		this.lastModifierUserId = lastModifierUserId;
	}

	public Date getLastModificationDate() {
		return lastModificationDate;
	}

	public void setLastModificationDate(Date lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public Collection<UserDeviceDto> getUserDeviceDtoLst() {
		return userDeviceDtoLst;
	}

	public void setUserDeviceDtoLst(Collection<UserDeviceDto> userDeviceDtoLst) {
		this.userDeviceDtoLst = userDeviceDtoLst == null || userDeviceDtoLst instanceof Set ? (Set<UserDeviceDto>) userDeviceDtoLst : new LinkedHashSet<UserDeviceDto>(userDeviceDtoLst);
	}
}
