/*
 * Maps each row of the SSPCOVFUNPEROPASI view to a read-only entity carrying an option's menu
 * data: names, menu and panel order, URL, window, icon and action paths, and numeric flags. It
 * also has lazy links to the profile access item and to the functionality rows of the same option.
 * Before querying, Hibernate flushes pending changes to the six synchronized tables, and it never
 * writes the entity back. The menu tree is not mapped. Calling code sets
 * vistaFuncionarioPerfilPadre and fills the child collections, and nothing here derives them from
 * codigoOpcionPadre.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;

import java.util.Collection;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;
import org.hibernate.annotations.Type;

/**
 * Opcion asignada a un funcionario en un perfil y sistema, con los datos de la opcion para armar
 * el menu (vista SSPCOVFUNPEROPASI). El arbol del menu se arma en memoria con las colecciones
 * transitorias.
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVFUNPEROPASI")
@Synchronize({"SSPCOTFUNPEROP", "SSPCOTFUNPER", "SSPCOTFUNCIONARIO", "KSSEGTPROACCITE", "KSSEGTACCITE", "KSSEGTACCITEDOC"})
public class VistaFuncionarioPerfilOpcionDTO extends AuditoriaBaseDTO<VistaFuncionarioPerfilOpcionID> {

	private static final long serialVersionUID = 1L;

	// Starts as an empty key object, so getId is not null on a new instance; a loaded instance
	// gets the key read from the view.
	@EmbeddedId
	private VistaFuncionarioPerfilOpcionID id = new VistaFuncionarioPerfilOpcionID();

	@Column(name = "CODIGOUSUARIO")
	private String codigoUsuario;

	// CODIGOMODULO is also the column the module entity's option collection joins on. A row
	// therefore appears under the module whose code equals this value, provided the other four
	// shared codes also match.
	@Column(name = "CODIGOMODULO")
	private String codigoModulo;

	@Column(name = "NOMBREOPCION")
	private String nombreOpcion;

	@Column(name = "DESCRIPCIONOPCION")
	private String descripcionOpcion;

	// Kept as Integer, so a row whose ORDENMENU is null reads back as null rather than zero, and
	// sorting by it must handle null before unboxing.
	@Column(name = "ORDENMENU")
	private Integer ordenMenu;

	// Parent option code as stored in the view. The transient parent reference is not loaded from
	// it, so the two only agree once calling code links the rows.
	@Column(name = "CODIGOOPCIONPADRE")
	private String codigoOpcionPadre;

	@Column(name = "ESTILOPANEL")
	private String estiloPanel;

	// Integer like ordenMenu, so a null ORDENPANEL stays null instead of becoming zero.
	@Column(name = "ORDENPANEL")
	private Integer ordenPanel;

	@Column(name = "URL")
	private String url;

	@Column(name = "TIPOURL")
	private String tipoUrl;

	@Column(name = "CODIGOVENTANA")
	private String codigoVentana;

	@Column(name = "PATHICONO")
	private String pathIcono;

	@Column(name = "PATHACCION")
	private String pathAccion;

	// The numeric_boolean type reads 0 as false and 1 as true, and a null column stays null.
	// Unboxing any of these flags without a null check can throw NullPointerException.
	@Type(type = "numeric_boolean")
	@Column(name = "ESAUTORIZADO")
	private Boolean esAutorizado;

	@Type(type = "numeric_boolean")
	@Column(name = "ESFAVORITO")
	private Boolean esFavorito;

	@Type(type = "numeric_boolean")
	@Column(name = "ESACCESODIRECTO")
	private Boolean esAccesoDirecto;

	@Type(type = "numeric_boolean")
	@Column(name = "ESDELEGABLE")
	private Boolean esDelegable;

	// Plain code columns with no association mapped, so turning the delegating profile or
	// funcionario into an entity takes a separate query.
	@Column(name = "CODIGOPERFILDELEGADOR")
	private String codigoPerfilDelegador;

	@Column(name = "CODIGOFUNCIONARIODELEGADOR")
	private String codigoFuncionarioDelegador;

	@Type(type = "numeric_boolean")
	@Column(name = "TIENEDOCUMENTACION")
	private Boolean tieneDocumentacion;

	// Joins CODIGOCOMPANIA, CODIGOSISTEMA, CODIGOPERFIL and CODIGOOPCION to the profile access
	// item's COMID, SYSID, PROFILEID and ACCITEID. CODIGOFUNCIONARIO is not part of the match, so
	// rows that differ only in funcionario or user share the same access item. The link is lazy,
	// read-only and has no generated foreign key.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOSISTEMA", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "PROFILEID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOOPCION", referencedColumnName = "ACCITEID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ProfileAccessItemDto perfilOpcion;

	// Functionality rows match on the same five-code pattern as the module-to-option link, with
	// CODIGOOPCION in place of CODIGOMODULO. The link is lazy by default and read-only.
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "CODIGOPERFIL", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOSISTEMA", referencedColumnName = "CODIGOSISTEMA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOOPCION", referencedColumnName = "CODIGOOPCION", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<FuncionarioPerfilFuncionalidadDTO> funcionarioPerfilFuncionalidades;

	/** Numero de funcionalidades asignadas de la opcion, contado a pedido. */
	@Transient
	private Integer conteoFuncionarioPerfilFuncionalidades;

	/** Indica que la opcion ya esta grabada para el funcionario. */
	@Transient
	private boolean exists;

	/** Opcion padre en el arbol del menu. */
	@Transient
	private VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilPadre;

	/** Opciones hijas en el arbol del menu, en su orden. */
	@Transient
	private List<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionCol;

	/** Opciones hijas cargadas con sus propias hijas. */
	@Transient
	private Collection<VistaFuncionarioPerfilOpcionDTO> lstVistaFuncionarioPerfilOpcionDTO;

	@Override
	public VistaFuncionarioPerfilOpcionID getId() {
		// Overrides the base type's accessor with this view's concrete key type.
		return id;
	}

	public void setId(VistaFuncionarioPerfilOpcionID id) {
		this.id = id;
	}

	public String getCodigoUsuario() {
		return codigoUsuario;
	}

	public void setCodigoUsuario(String codigoUsuario) {
		this.codigoUsuario = codigoUsuario;
	}

	public String getCodigoModulo() {
		return codigoModulo;
	}

	public void setCodigoModulo(String codigoModulo) {
		this.codigoModulo = codigoModulo;
	}

	public String getNombreOpcion() {
		return nombreOpcion;
	}

	public void setNombreOpcion(String nombreOpcion) {
		this.nombreOpcion = nombreOpcion;
	}

	public String getDescripcionOpcion() {
		return descripcionOpcion;
	}

	public void setDescripcionOpcion(String descripcionOpcion) {
		this.descripcionOpcion = descripcionOpcion;
	}

	public Integer getOrdenMenu() {
		return ordenMenu;
	}

	public void setOrdenMenu(Integer ordenMenu) {
		this.ordenMenu = ordenMenu;
	}

	public String getCodigoOpcionPadre() {
		return codigoOpcionPadre;
	}

	public void setCodigoOpcionPadre(String codigoOpcionPadre) {
		this.codigoOpcionPadre = codigoOpcionPadre;
	}

	public String getEstiloPanel() {
		return estiloPanel;
	}

	public void setEstiloPanel(String estiloPanel) {
		this.estiloPanel = estiloPanel;
	}

	public Integer getOrdenPanel() {
		return ordenPanel;
	}

	public void setOrdenPanel(Integer ordenPanel) {
		this.ordenPanel = ordenPanel;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTipoUrl() {
		return tipoUrl;
	}

	public void setTipoUrl(String tipoUrl) {
		this.tipoUrl = tipoUrl;
	}

	public String getCodigoVentana() {
		return codigoVentana;
	}

	public void setCodigoVentana(String codigoVentana) {
		this.codigoVentana = codigoVentana;
	}

	public String getPathIcono() {
		return pathIcono;
	}

	public void setPathIcono(String pathIcono) {
		this.pathIcono = pathIcono;
	}

	public String getPathAccion() {
		return pathAccion;
	}

	public void setPathAccion(String pathAccion) {
		this.pathAccion = pathAccion;
	}

	public Boolean getEsAutorizado() {
		return esAutorizado;
	}

	public void setEsAutorizado(Boolean esAutorizado) {
		this.esAutorizado = esAutorizado;
	}

	public Boolean getEsFavorito() {
		return esFavorito;
	}

	public void setEsFavorito(Boolean esFavorito) {
		this.esFavorito = esFavorito;
	}

	public Boolean getEsAccesoDirecto() {
		return esAccesoDirecto;
	}

	public void setEsAccesoDirecto(Boolean esAccesoDirecto) {
		this.esAccesoDirecto = esAccesoDirecto;
	}

	public Boolean getEsDelegable() {
		return esDelegable;
	}

	public void setEsDelegable(Boolean esDelegable) {
		this.esDelegable = esDelegable;
	}

	public String getCodigoPerfilDelegador() {
		return codigoPerfilDelegador;
	}

	public void setCodigoPerfilDelegador(String codigoPerfilDelegador) {
		this.codigoPerfilDelegador = codigoPerfilDelegador;
	}

	public String getCodigoFuncionarioDelegador() {
		return codigoFuncionarioDelegador;
	}

	public void setCodigoFuncionarioDelegador(String codigoFuncionarioDelegador) {
		this.codigoFuncionarioDelegador = codigoFuncionarioDelegador;
	}

	public Boolean getTieneDocumentacion() {
		return tieneDocumentacion;
	}

	public void setTieneDocumentacion(Boolean tieneDocumentacion) {
		this.tieneDocumentacion = tieneDocumentacion;
	}

	// Lazy proxy unless fetched by the query, and reading its fields after the session closes
	// fails.
	public ProfileAccessItemDto getPerfilOpcion() {
		return perfilOpcion;
	}

	// Only changes the in-memory reference, since the join columns are read-only and the entity is
	// immutable.
	public void setPerfilOpcion(ProfileAccessItemDto perfilOpcion) {
		this.perfilOpcion = perfilOpcion;
	}

	// May be an uninitialized lazy collection; the transient count beside it is not derived from
	// it.
	public Collection<FuncionarioPerfilFuncionalidadDTO> getFuncionarioPerfilFuncionalidades() {
		return funcionarioPerfilFuncionalidades;
	}

	public void setFuncionarioPerfilFuncionalidades(Collection<FuncionarioPerfilFuncionalidadDTO> funcionarioPerfilFuncionalidades) {
		this.funcionarioPerfilFuncionalidades = funcionarioPerfilFuncionalidades;
	}

	// Null until calling code sets it, because the field is not mapped.
	public Integer getConteoFuncionarioPerfilFuncionalidades() {
		return conteoFuncionarioPerfilFuncionalidades;
	}

	public void setConteoFuncionarioPerfilFuncionalidades(Integer conteoFuncionarioPerfilFuncionalidades) {
		this.conteoFuncionarioPerfilFuncionalidades = conteoFuncionarioPerfilFuncionalidades;
	}

	// A primitive that is not mapped, so every instance starts false and only calling code sets it
	// true.
	public boolean isExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}

	// Null for a root option and for any row not yet linked.
	public VistaFuncionarioPerfilOpcionDTO getVistaFuncionarioPerfilPadre() {
		return vistaFuncionarioPerfilPadre;
	}

	// Setting the parent does not add this row to the parent's child list or collection, so the
	// other side must be set separately.
	public void setVistaFuncionarioPerfilPadre(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilPadre) {
		this.vistaFuncionarioPerfilPadre = vistaFuncionarioPerfilPadre;
	}

	// A List, so children come back in the order the caller inserted them; null until set.
	public List<VistaFuncionarioPerfilOpcionDTO> getVistaFuncionarioPerfilOpcionCol() {
		return vistaFuncionarioPerfilOpcionCol;
	}

	// Stores the caller's list itself, so later changes to that list show through this getter.
	public void setVistaFuncionarioPerfilOpcionCol(List<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionCol) {
		this.vistaFuncionarioPerfilOpcionCol = vistaFuncionarioPerfilOpcionCol;
	}

	// Separate from the ordered child list, and this class never copies between them, so filling
	// one leaves the other unchanged.
	public Collection<VistaFuncionarioPerfilOpcionDTO> getLstVistaFuncionarioPerfilOpcionDTO() {
		return lstVistaFuncionarioPerfilOpcionDTO;
	}

	public void setLstVistaFuncionarioPerfilOpcionDTO(Collection<VistaFuncionarioPerfilOpcionDTO> lstVistaFuncionarioPerfilOpcionDTO) {
		this.lstVistaFuncionarioPerfilOpcionDTO = lstVistaFuncionarioPerfilOpcionDTO;
	}
}
